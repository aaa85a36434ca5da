/*
 * Installs itself as the process-wide default uncaught-exception handler and turns a crash into
 * one property set of package, build, storage, memory and display details plus the stack trace of
 * the throwable and each of its causes. init must run first, because it saves the previous handler
 * and the application context that every later step reads. When a thread dies, uncaughtException
 * restores the previous handler and calls handleException, which fills deviceInfo. Outside debug
 * mode it forwards the throwable to Crashlytics; in debug mode it writes the properties to a file
 * in an external cache subfolder. The process is then killed after a three-second pause.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashReporter implements Thread.UncaughtExceptionHandler
{
	private static final String logTag = DString.decode("");
	private Context appContext;
	private static CrashReporter instance;
	/**
	 * Collected report values; each handled crash writes into this same instance, so keys set
	 * earlier stay until they are overwritten.
	 */
	private Properties deviceInfo = new Properties();
	private Map<String, String> reportFields = new HashMap<>();
	/**
	 * Built on first use by getCacheDirectory and ends with a separator, so a file name can be
	 * appended directly.
	 */
	private String cacheDir = null;
	public static final String cacheDirName = DString.decode("");

	// Device info properties names
	private static final String versionNameKey = DString.decode("");
	private static final String versionCodeKey = DString.decode("");
	private static final String packageNameKey = DString.decode("");
	private static final String filesDirKey = DString.decode("");
	private static final String modelKey = DString.decode("");
	private static final String osVersionKey = DString.decode("");
	private static final String boardKey = DString.decode("");
	private static final String brandKey = DString.decode("");
	private static final String deviceKey = DString.decode("");
	private static final String displayKey = DString.decode("");
	private static final String fingerprintKey = DString.decode("");
	private static final String hostKey = DString.decode("");
	private static final String buildIdKey = DString.decode("");
	private static final String deviceModelKey = DString.decode("");
	private static final String productKey = DString.decode("");
	private static final String tagsKey = DString.decode("");
	private static final String buildTimeKey = DString.decode("");
	private static final String buildTypeKey = DString.decode("");
	private static final String buildUserKey = DString.decode("");
	private static final String totalStorageKey = DString.decode("");
	private static final String availableStorageKey = DString.decode("");

	private static final String fieldsDumpKey = DString.decode("");
	private static final String stackTraceKey = DString.decode("");
	private static final String screenDensityKey = DString.decode("");
	private static final String maxMemoryKey = DString.decode("");

	static
	{
		DString.decode("");
	}

	private static final String installedVersionCodeKey = DString.decode("");
	private static final String processNameKey = DString.decode("");
	/**
	 * Handler that was the default before init ran; null until init runs, or when there was no
	 * previous default.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Lazily creates the single shared reporter; synchronized so two threads calling at once get
	 * the same object.
	 */
	public static synchronized CrashReporter getInstance()
	{
		if (instance == null)
		{
			instance = new CrashReporter();
		}
		return instance;
	}

	/**
	 * Builds the path once from the external cache directory and the cacheDirName subfolder,
	 * creating any missing folders; if they can't be created, opening the report file later throws
	 * and saveReport returns null.
	 */
	private String getCacheDirectory()
	{
		if (cacheDir == null)
		{
			cacheDir = appContext.getExternalCacheDir() + File.separator + cacheDirName + File.separator;
			File f = new File(cacheDir);
			if (!f.exists())
			{
				f.mkdirs();
			}
		}
		return cacheDir;
	}

	/**
	 * Overwrites deviceInfo entries with package, Build, storage, process, display and heap
	 * values; an exception stops collection at that point and is logged, and the keys set so far
	 * remain.
	 */
	private void collectDeviceInfo(Context context)
	{
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null)
			{
				deviceInfo.put(versionNameKey, packageInfo.versionName != null ? packageInfo.versionName : DString.decode(""));
				deviceInfo.put(versionCodeKey, packageInfo.versionCode + "");
			}
			else
			{
				deviceInfo.put(packageNameKey, DString.decode(""));
			}
			deviceInfo.put(packageNameKey, context.getPackageName());

			deviceInfo.put(modelKey, Build.MODEL);
			deviceInfo.put(osVersionKey, Build.VERSION.RELEASE);
			deviceInfo.put(boardKey, Build.BOARD);
			deviceInfo.put(brandKey, Build.BRAND);
			deviceInfo.put(deviceKey, Build.DEVICE);
			deviceInfo.put(displayKey, Build.DISPLAY);
			deviceInfo.put(fingerprintKey, Build.FINGERPRINT);
			deviceInfo.put(hostKey, Build.HOST);
			deviceInfo.put(buildIdKey, Build.ID);
			deviceInfo.put(deviceModelKey, Build.MODEL);
			deviceInfo.put(productKey, Build.PRODUCT);
			deviceInfo.put(tagsKey, Build.TAGS);
			deviceInfo.put(buildTimeKey, Build.TIME + "");
			deviceInfo.put(buildTypeKey, Build.TYPE);
			deviceInfo.put(buildUserKey, Build.USER);
			deviceInfo.put(totalStorageKey, getTotalStorage() + "");
			deviceInfo.put(availableStorageKey, getAvailableStorage() + "");
			deviceInfo.put(installedVersionCodeKey, PackageUtils.getVersionCode(context, context.getPackageName()));
			deviceInfo.put(processNameKey, ProcessUtils.getProcessName(context));
			deviceInfo.put(filesDirKey, context.getFilesDir().getAbsolutePath());
			deviceInfo.put(screenDensityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
			// Heap limit in megabytes by integer division, e.g. 268435456 bytes / 1024 / 1024
			// gives 256, with a decoded suffix appended.
			deviceInfo.put(maxMemoryKey, (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024) + DString.decode(""));

		}
		catch (Exception e)
		{
			Log.e(logTag, DString.decode(""), e);
		}
	}

	/**
	 * Free bytes on the data partition as free blocks times block size, e.g. 1000 blocks of 4096
	 * bytes give 4096000; the product is a long, so large partitions don't overflow int.
	 */
	public static long getAvailableStorage()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();

		return availableBlocks * blockSize;
	}

	/**
	 * Puts the saved handler back, so later uncaught exceptions go to it instead of back into this
	 * reporter.
	 */
	private void restoreDefaultHandler()
	{
		if (defaultHandler != null)
		{
			Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
		}
	}

	/**
	 * Joins reportFields as key, decoded separator, value and newline for each entry, in the map's
	 * iteration order.
	 */
	private String buildFieldsString()
	{
		StringBuilder sb = new StringBuilder();

		for (String key : reportFields.keySet())
		{
			sb.append(key).append(DString.decode("")).append(reportFields.get(key)).append("\n");
		}
		return sb.toString();
	}

	static final String reportIdKey = DString.decode("");
	static final String reportIdPrefix = DString.decode("");
	static final String reportFileSuffix = DString.decode("");

	/**
	 * Appends deviceInfo to a file whose name is the cache path, a prefix used only when
	 * reportIdKey is set, a decoded part, the current millisecond timestamp and the suffix, then
	 * returns that path. Any exception returns null. It must run after handleException has stored
	 * the stack trace: a missing trace makes getProperty return null, the replace call throws, and
	 * the method returns null.
	 */
	private String saveReport()
	{
		try
		{
			Log.d(logTag, DString.decode(""));

			long timestamp = System.currentTimeMillis();
			String reportIdUsedAlready = deviceInfo.getProperty(reportIdKey);

			String fileName = getCacheDirectory() + (reportIdUsedAlready != null ? reportIdPrefix : "") + DString.decode("") + timestamp + reportFileSuffix;
			File f = new File(fileName);
			FileOutputStream out = new FileOutputStream(f, true);

			Log.i(logTag, fileName);

			// Replaces matches of a decoded pattern in the stored trace with newlines and writes
			// it back before the properties are serialized.
			String s = deviceInfo.getProperty(stackTraceKey).replaceAll(DString.decode(""), "\n");
			deviceInfo.setProperty(stackTraceKey, s);

			writeProperties(out, deviceInfo);
			out.flush();
			out.close();

			return fileName;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Writes a decoded header, the current date, and then one key=value line per property in
	 * Hashtable order. It flushes but leaves closing the stream to the caller; a null properties
	 * argument writes nothing.
	 */
	private synchronized void writeProperties(OutputStream out, Properties properties) throws IOException
	{
		if (properties == null)
		{
			return;
		}
		// Separator read from a system property, with a plain newline used when it is unset.
		String lineSeparator = System.getProperty(DString.decode(""));
		if (lineSeparator == null)
		{
			lineSeparator = "\n";
		}

		StringBuilder sb = new StringBuilder(200);
		OutputStreamWriter writer = new OutputStreamWriter(out);
		writer.write(DString.decode(""));
		writer.write(new Date().toString());
		writer.write(lineSeparator);

		for (Map.Entry<Object, Object> entry : properties.entrySet())
		{
			sb.append(entry.getKey().toString());
			sb.append('=');
			sb.append(entry.getValue().toString());
			sb.append(lineSeparator);
			writer.write(sb.toString());
			sb.setLength(0);
		}
		writer.flush();
	}

	/**
	 * Total bytes on the data partition, computed like getAvailableStorage but with the total
	 * block count.
	 */
	public static long getTotalStorage()
	{
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();

		return totalBlocks * blockSize;
	}

	/**
	 * Must be called before any crash is handled, since uncaughtException and collectDeviceInfo
	 * dereference the context stored here.
	 */
	public void init(Context context)
	{
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		appContext = context.getApplicationContext();
	}

	void handleException(Throwable ex)
	{
		if (ex == null)
		{
			// A null throwable is replaced by a new Exception, so the steps below can always read
			// a message and a trace.
			ex = new Exception(DString.decode(""));
		}
		if (!Logger.isDebug())
		{
			try
			{
				// Any Error from this call is swallowed, so local collection still runs.
				Crashlytics.logException(ex);
			}
			catch (Error e)
			{
			}
		}
		collectDeviceInfo(appContext);
		deviceInfo.put(fieldsDumpKey, buildFieldsString());

		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		printWriter.append(ex.getMessage());

		// Prints the trace of the throwable and then of each cause in turn, until getCause returns
		// null.
		do
		{
			ex.printStackTrace(printWriter);
			ex = ex.getCause();
		}
		while ((ex != null));

		deviceInfo.put(stackTraceKey, stringWriter.toString());

		printWriter.close();

		// The file is written only when Logger.isDebug is true; otherwise the collected report
		// stays in memory.
		if (Logger.isDebug())
		{
			String filePath = saveReport();
			Log.i(logTag, filePath);
		}

	}

	/**
	 * Runs on the dying thread. Exceptions thrown while handling are swallowed, so the shutdown
	 * steps still run: a three-second sleep, killing this process id, and System.exit with status
	 * 10. The throwable is logged here and is not passed on to the saved handler.
	 */
	@Override
	public void uncaughtException(Thread t, Throwable ex)
	{
		Logger.log(logTag, DString.decode(""));
		try
		{
			restoreDefaultHandler();
			handleException(ex);
		}
		catch (Exception e)
		{
		}
		try
		{
			// Looks up the app label for the log line; a NameNotFoundException is logged instead.
			CharSequence appName = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 0).loadLabel(appContext.getPackageManager());
			Log.e(logTag, appName + DString.decode("") + ex.getMessage(), ex);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e(logTag, DString.decode(""), e);
		}
		finally
		{
			try
			{
				Thread.sleep(3000);
			}
			catch (InterruptedException e1)
			{
				Log.e(logTag, DString.decode(""), e1);
			}

			Log.i(logTag, DString.decode("") + android.os.Process.myPid());
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

}
