/*
 * Exposes Kotlin's coroutine-suspended marker value to Java code through a single static accessor.
 */
package unnamed;

class CoroutineIntrinsics
{
    public static Object getCoroutineSuspended()
    {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED
                ();
    }
}
