/*
 * Read-only view of an item's identity, price, quantity and state. Its constant field runs
 * initialize when the interface loads.
 */
package unnamed;

public interface Item {
   // 接口加载时调用字符串解码器
   boolean initialized = initialize();

   static boolean initialize() {
       StringCipher.decrypt("");
       StringCipher.decrypt("");
       return true;
   }

   public int getId();

   public String getTitle();

   public int getPrice();

   public int getCount();

   public ConfigReader2 getType();

   public boolean isEnabled();
}
