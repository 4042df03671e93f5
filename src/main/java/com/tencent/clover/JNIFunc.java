/*
 * Static helpers that native game code calls for platform services: device, memory, CPU and
 * network facts, file and asset listing, hashing, copying and deletion, clipboard, vibration,
 * audio, push registration and opening URLs. init must run first, because most methods read the
 * stored mainActivity, and list needs the assetManager it sets. JavaChangeToUIThread and
 * JavaChangeToGLThread hand an index back to native callbacks on the UI thread or the GL thread.
 * Several methods cast the activity to Clover to read its permission flags and surface view.
 */
package com.tencent.clover;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.FrameLayout;

import com.tencent.android.tpush.XGPushManager;
import com.tencent.lib.GIFEncoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Pattern;

public class JNIFunc {
	/**
	 * Shared Paint used by getTextHeight and getTextWidth; each call sets the text size before
	 * measuring, so no size carries over between calls.
	 */
	private static Paint paint = new Paint();
	private static Activity mainActivity = null;
	/**
	 * Scratch holder for the metrics read in getTextHeight.
	 */
	private static Paint.FontMetricsInt fontM;
	private static AssetManager assetManager = null;
	/**
	 * Prefix that list strips from a path before asking the AssetManager, whose paths are relative
	 * to the assets root.
	 */
	private static String assetsStr = "assets/";
	// 震动
    private static Vibrator mVibrator = null;
    /**
     * Vibration codes sent by native code: 0 gives the short buzz, and any other value, including
     * 1, gives the long one.
     */
    private static final int shortVibration = 0;
    private static final int longVibration = 1;
		
	/**
	 * Implemented natively; these receive the index passed to JavaChangeToUIThread or
	 * JavaChangeToGLThread, on the target thread.
	 */
	public native static void uiThreadCallBack(int funIndex);
	
	public native static void glThreadCallBack(int funIndex);
	
	public native static void playAudioEnd();
	
    /**
     * A null activity is ignored, so any earlier activity and asset manager stay in place.
     */
    static public void init(Activity inActivity){     
    	if (null != inActivity) {                
			mainActivity = inActivity;
			assetManager = mainActivity.getAssets();
			Log.i("JNIFunc", "init");
    	}               
    }    
       
    /**
     * Falls back to "100" when the package lookup throws.
     */
    static public String getApplicationVersion() {
        String versionName = "100";
        try {
            PackageManager pm = mainActivity.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(mainActivity.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionName = pinfo.versionName;
            Log.v("A5GameLib","versionName: " + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;   	
    }
    
    /**
     * Deletes every non-digit character, e.g. "MemTotal:  3882036 kB" becomes "3882036".
     */
    private static String getNumber(String arg) {
    	    String regEx = "[^0-9]";
    	    Pattern p = Pattern.compile(regEx);
    	    return p.matcher(arg).replaceAll("").trim(); 
    	}

    /**
     * Reads only the first line of /proc/meminfo, which holds MemTotal in kB, and multiplies by
     * 1024 for bytes: 3882036 kB gives 3975204864. An IOException leaves 0, while a first line
     * with no digits makes Long.valueOf throw NumberFormatException, which is not caught here.
     */
    static public long getTotalMemory()
	{
		String infoFilePath = "/proc/meminfo";
        long totalMemory = 0;
         
        try
        {
        	FileReader localFileReader = new FileReader(infoFilePath);
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            
            String memoryInfoString = localBufferedReader.readLine();
            String memoryNumberString = getNumber(memoryInfoString);
            totalMemory = Long.valueOf(memoryNumberString) * 1024;
            localBufferedReader.close();
            
            Log.i("getTotalMemory", memoryNumberString + " -> " + totalMemory);
        } catch (IOException e)
        {

        } 
        return totalMemory;
	}
    
    /**
     * Free memory in bytes, taken from ActivityManager.MemoryInfo.availMem.
     */
    static public long getAvailMemory()
    {
    	ActivityManager activityManager = (ActivityManager)mainActivity.getSystemService(Context.ACTIVITY_SERVICE);  
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();  
        activityManager.getMemoryInfo(memoryInfo);  
        return memoryInfo.availMem;
    }
    
    /**
     * Finishes the activity if it is not already finishing, then kills its own process;
     * System.exit runs only if killProcess returns.
     */
    static public void restartApp()
    {
	  if(!mainActivity.isFinishing()) {
			try {
				mainActivity.finish();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	  android.os.Process.killProcess(android.os.Process.myPid());
	  System.exit(0);
    }
    
    /**
     * Creates every missing parent directory of the given file path, but not the file itself; a
     * path with no parent does nothing.
     */
    public static void createDirForFile(String str_fileDirPath)
    {
    	File dir = new File(str_fileDirPath).getParentFile();
    	if (dir != null) {
    		dir.mkdirs();
    	}
    }
	/**
	 * The result of delete is ignored, so a delete that fails is silent.
	 */
	public static void deleteFileOnExist(String filePath)
	{
        File f = new File(filePath);
        if (f.exists()) {
        	f.delete();
        }
	}
    /**
     * 32 lower-case hex digits, or "" when the file cannot be read.
     */
    public static String getFileMD5(String filePath)
	{
    	try {
    		MessageDigest md5 = MessageDigest.getInstance("MD5");
    		FileInputStream in = new FileInputStream(filePath);
    		byte[] buffer = new byte[8192];
    		int count;
    		while ((count = in.read(buffer)) != -1) {
    			md5.update(buffer, 0, count);
    		}
    		in.close();
    		// BigInteger(1, ...) reads the digest as a positive number, and %032x pads it with
    		// leading zeros, so a digest whose first byte is 0 still gives 32 digits.
    		return String.format("%032x", new BigInteger(1, md5.digest()));
    	} catch (Exception e) {
    		e.printStackTrace();
    		return "";
    	}
    }
    
 	/**
 	 * Returns 0 when there is no activity or no available active network, 1 for Wi-Fi, and 2 for
 	 * any other network type, such as mobile or Ethernet.
 	 */
 	public static int getNetworkState(){
 		int id = 0;
 		if(mainActivity != null){
 			ConnectivityManager connectivityManager = (ConnectivityManager)mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo     = connectivityManager.getActiveNetworkInfo();
			 if( activeNetInfo != null && activeNetInfo.isAvailable() ){
			  	 switch (activeNetInfo.getType()) {
				 case ConnectivityManager.TYPE_WIFI:
					 id = 1;
				 	 break;
				 default:
					 id = 2;
					 break;
				 }
			}
 		}
 		return id;
     }
	
	public static String getDeviceName(){  		
 		return Build.DEVICE;
 	}
 	
	/**
	 * The height is bottom minus top of the font metrics at the given size, so it depends only on
	 * size; mystring is not read.
	 */
	public static float getTextHeight(String mystring,float size){  
	    paint.setTextSize(size);
	    fontM=paint.getFontMetricsInt();
	    return fontM.bottom-fontM.top;
	}
	
	/**
	 * Width in pixels of the string at the given size, measured with the shared Paint's default
	 * typeface.
	 */
	public static float getTextWidth(String mystring,float size){
		paint.setTextSize(size);
		return paint.measureText(mystring);		
	}
	
	/**
	 * A path that exists on disk is listed from the file system. Otherwise everything up to and
	 * including the first "assets/" is dropped and the rest is listed from the APK assets, e.g.
	 * "/x/assets/ui/icons" becomes "ui/icons". Names are joined with ';', as in "a.png;b.png". An
	 * empty listing, an IOException or a missing asset manager gives "".
	 */
	public static String list(String strDir) {
		if (assetManager != null)
		{
			try 
			{
				String[] fileStrings = null;
				File f = new File(strDir);					
				if (f.exists()) 
				{
					fileStrings = f.list();
				} 
				else 
				{
					if (strDir.contains(assetsStr))
					{
						int index = strDir.indexOf(assetsStr);
						index += assetsStr.length();
						strDir = strDir.substring(index, strDir.length());
					}
					
					fileStrings = assetManager.list(strDir);
				}
				
				if (fileStrings.length > 0)
				{
					String str = "";
					for (int i = 0; i < fileStrings.length; i++)
					{
						if (i != 0)
						{
							str += ";";
						}
						str += fileStrings[i];
					}
					
					return str;					
				}
				else
				{
					Log.e("JNIFunc", "list fileStrings.length == 0! dir:" + strDir);
				}
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			Log.e("JNIFunc", "list assetManager null!");
		}			
		
		return "";
	}

	/**
	 * Starts a VIEW intent in the browsable category, so the URI opens in whichever app handles
	 * it; startActivity throws ActivityNotFoundException if no app can.
	 */
	static public void openUrl(String uri){
    	Intent i = new Intent();
    	i.setAction(Intent.ACTION_VIEW);
    	i.addCategory(Intent.CATEGORY_BROWSABLE);
    	i.setData(Uri.parse(uri));
    	mainActivity.startActivity(i);
	}
	
    /**
     * Returns "nopermission" unless Clover's permission flag is set. Otherwise it reuses a
     * non-empty id stored under "device_id". A new id is "android" followed by the first non-empty
     * source, each with its own tag: Wi-Fi MAC ("wifi"), IMEI ("imei"), SIM serial ("sn"), or the
     * stored UUID ("id").
     */
    static public String getDeviceId()
    {
    	 String ret = ""; 
    
    	 if (!isHasPermission()){
    		 ret = "nopermission";
    	 }else{
    	
		SharedPreferences mShare = mainActivity.getSharedPreferences("cola_device_id", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mShare.edit();
		    ret = mShare.getString("device_id", "");
		    if (ret.length() != 0) {
		    	  Log.v("JNIFunc", "getDeviceID:" + ret);
		    	  return ret;
		    }
		  StringBuilder deviceId = new StringBuilder();
         // 渠道标志
         deviceId.append("android");
         
         // A null value from any source throws inside this try, and the catch then builds the id
         // as "android" + "uuid" + the stored UUID.
         try {
          //wifi mac地址
          WifiManager wifi = (WifiManager) mainActivity.getSystemService(Context.WIFI_SERVICE);
          WifiInfo info = wifi.getConnectionInfo();
          String wifiMac = info.getMacAddress();
          if(wifiMac.length() != 0){
           deviceId.append("wifi");
           deviceId.append(wifiMac);
           Log.v("getDeviceId : ", deviceId.toString());
           ret =  deviceId.toString();
           return ret;
          }
          //IMEI（imei）
          TelephonyManager tm = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
          String imei = tm.getDeviceId();
          if(imei.length() != 0){
           deviceId.append("imei");
           deviceId.append(imei);
           Log.v("getDeviceId : ", deviceId.toString());
           ret =  deviceId.toString();
           return ret;
          }
          //序列号（sn）
          String sn = tm.getSimSerialNumber();
          if(sn.length() != 0){
           deviceId.append("sn");
           deviceId.append(sn);
           Log.v("getDeviceId : ", deviceId.toString());
           ret =  deviceId.toString();
           return ret;
          }
          //如果上面都没有， 则生成一个id：随机码
          String uuid = getUUID(mainActivity);
          if(uuid.length() != 0){
           deviceId.append("id");
           deviceId.append(uuid);
           Log.v("getDeviceId : ", deviceId.toString());
           ret =  deviceId.toString();
           return ret;
          }
         } catch (Exception e) {
          e.printStackTrace();
          deviceId.append("uuid").append(getUUID(mainActivity));
         }
         // Only the exception path and the path where every source is empty reach this save; the
         // early returns above hand back an id without storing it, so a later call builds it
         // again.
         ret = deviceId.toString();
         editor.putString("device_id", ret);
         editor.commit();
  		 Log.v("JNIFunc", "getDeviceID:" + ret);
    	 }
    
    	return ret;
    }
      
    /**
     * Reads or creates a random UUID kept in the "cola_uuid" preferences, so repeated calls return
     * the same value while the app data stays. It reads the stored activity and ignores the
     * context argument.
     */
    static public String getUUID(Context context)
    {
    	SharedPreferences mShare = mainActivity.getSharedPreferences("cola_uuid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mShare.edit();
        String str = new String();
        if(mShare != null)
        {
        	str = mShare.getString("uuid", str);        	
        }
        
        if(str.length() == 0)
        {
        	str = UUID.randomUUID().toString();
        	editor.putString("uuid", str);
        	editor.commit();
        }  
		
		Log.v("getUUID", str);
        return str;
    }
    
    /**
     * Returns "nopermission" unless Clover's permission flag is set. Otherwise it picks a fixed
     * carrier label from the first five digits of the SIM's IMSI; a null IMSI or any other prefix
     * gives the unknown-operator label.
     */
    static public String getOperator(){
    	String ret;
    	if (!isHasPermission()){
    		ret =  "nopermission";
    	}
    	else
    	{
    	
        TelephonyManager phoneMgr=(TelephonyManager)mainActivity.getSystemService(Context.TELEPHONY_SERVICE); 
        String imsi = phoneMgr.getSubscriberId(); 
         if (imsi == null)
         {
         	Log.v("IMSI", "Null");
   			ret = "未知运营商";
         }
         else
         {
         	Log.v("IMSI", imsi);
        	if (imsi.startsWith("46000") || imsi.startsWith("46002")) { 
    			ret = "移动";
        	}
        	else if (imsi.startsWith("46001")) { 
    			ret = "联通";
    		}  
        	else if (imsi.startsWith("46003")) { 
    			ret = "电信";
    		}
        	else
        	{
    			ret = "未知运营商";
        	}        	 
    	}    	
    }
    	return ret;
    }
    
    /**
     * Same lookup as getApplicationVersion, but returns the integer versionCode, falling back to
     * 100 when the lookup throws.
     */
    static public int getVersion()
    {
        int versionCode = 100;
        try {
            PackageManager pm = mainActivity.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(mainActivity.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            versionCode = pinfo.versionCode;
            Log.v("A5GameLib", "VersionCode: " + versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    /**
     * Text label for the three cases that getNetworkState returns as 0, 1 and 2: no network,
     * Wi-Fi, or any other network type.
     */
    static public String getNetworkStateName()
    {
    	String str;
    	
    	if(mainActivity != null)
 		{
 			ConnectivityManager connectivityManager = (ConnectivityManager)mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo     = connectivityManager.getActiveNetworkInfo();
			
			if( activeNetInfo != null && activeNetInfo.isAvailable() )
			{
				switch (activeNetInfo.getType()) 
				{
					case ConnectivityManager.TYPE_WIFI:
						str = "WIFI网络";
						return str;
					 
					default:
						str = "WWAN网络";
						return str;
				}
			}
 		}
    	
    	str = "无网络";
    	return str;
    }
    
    static public String getDeviceSystemVersion()
    {
	 	return Build.VERSION.RELEASE;
    }

    static public String getDeviceSystemInfo()
    {
	 	return Build.MODEL;
    }
    
    /**
     * Builds "arch_fpu,freq,cores", e.g. "armv7_neon,1200000,4". Architecture and FPU come from
     * text matches on getCpuString, freq is cpu0's current scaling frequency in kHz as the kernel
     * reports it, and cores comes from getNumCores. If the frequency file is missing, the middle
     * field is empty, as in "armv7_neon,,4".
     */
    static public String getCpuData() {
    	String strData = "";
    	String strInfo = getCpuString();
    	if (strInfo.contains("ARMv5")) 
    	{
    		strData = "armv5";
    	} 
    	else if (strInfo.contains("ARMv6")) 
    	{
    		strData = "armv6";
    	} 
    	else if (strInfo.contains("ARMv7")) 
    	{
    		strData = "armv7";
    	} 
    	else if (strInfo.contains("Intel")) 
    	{
    		strData = "x86";
    	} 
    	else 
    	{
    		strData = "unknown";
    	}
    	
    	// The checks run in order and the first match wins, so a CPU listing both neon and vfpv3
    	// is reported as neon.
    	if (strInfo.contains("neon")) 
    	{
    	    strData += "_neon";
    	} 
    	else if (strInfo.contains("vfpv3")) 
    	{
    	    strData += "_vfpv3";
    	} 
    	else if (strInfo.contains(" vfp")) 
    	{
    	    strData += "_vfp";
    	} 
    	else
    	{
    		strData += "_none";
    	}
    	
    	strData += ",";
    	
        try
    	{
            FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            BufferedReader br = new BufferedReader(fr);
            String text = "";
            try {
				text = br.readLine();
				br.close();
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
			strData += text.trim();
        } 
        catch (FileNotFoundException e1)
        {
			e1.printStackTrace();
		} 
        strData += ",";
        strData += getNumCores();
        
         return strData;    
    }
    
    /**
     * Returns "Intel" for an x86 primary ABI without reading any file. Otherwise it takes the
     * first 1024 bytes of /proc/cpuinfo and cuts them at the first NUL character, because the
     * unused tail of the buffer stays zero when the file is shorter. A read failure gives "".
     */
    public static String getCpuString() 
    {
    	String strInfo = "";
    	
    	if (Build.CPU_ABI.equalsIgnoreCase("x86"))
    	{
    	   strInfo = "Intel";
    	   return strInfo;
    	}

    	try 
        {
            byte[] bs = new byte[1024];
            RandomAccessFile reader = new RandomAccessFile("/proc/cpuinfo", "r");
            reader.read(bs);
            reader.close();
            String ret = new String(bs);
            int index = ret.indexOf(0);
            if (index != -1)
            {
            	strInfo = ret.substring(0, index);
            }
            else
            {
            	strInfo = ret;
            }
            
        } catch (IOException ex) 
        {
             ex.printStackTrace();
        }
        return strInfo;
    }
    
	/**
	 * Counts entries under /sys/devices/system/cpu named "cpu" plus exactly one digit, so cpu0 to
	 * cpu9 match, while cpu10 and above, cpufreq and cpuidle do not. Any exception, such as a null
	 * listing, gives 1.
	 */
	private static int getNumCores() 
	{
	    int cores = 0; 
	    
	    try
	    {
	    	class CpuFilter implements FileFilter 
	    	{  
	    		public boolean accept(File pathname) {  
	    			if (Pattern.matches("cpu[0-9]", pathname.getName())) {  
	    				return true;  
	    			}  
	    			return false;  
	    		} 
	    	}
	    	File dir = new File("/sys/devices/system/cpu/");  
	    	File[] files = dir.listFiles(new CpuFilter());  
	    	
	    	return files.length;
	    } 
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
	    	cores = 1;
	    }
	    
	    return cores;
	}
    
	/**
	 * Reads the file byte by byte into memory, decodes it with GIFEncoder.decodeImage, and writes
	 * a JPEG at quality 90 beside it with the extension swapped, e.g. "a/b.gif" becomes "a/b.jpg".
	 * A file that does not exist is skipped. The name must contain a '.', since substring with an
	 * index of -1 throws.
	 */
	static public void converGifToJpg(String fileName)
	{
		if (assetManager != null)
		{
	        try
	        {
	        	File f = new File(fileName);
	        	if (f.exists()) {
	        		FileInputStream in = new FileInputStream(f);
	        		ByteArrayOutputStream out = new ByteArrayOutputStream();
					
					byte[] b = null;
					try
					{
						while (true)
						{
							int ch = in.read();
							if (ch == -1)
							{
								break;
							}
							out.write(ch);
						}
						b = out.toByteArray();
	        			out.close();
	        			in.close();
					} 
	        		catch (IOException e)
	        		{
	        			e.printStackTrace();
					}                                        
	                                       
	                GIFEncoder gifdecoder = new GIFEncoder(b);
	        		Bitmap bmp = gifdecoder.decodeImage();
	        		
	        		String jpgFileName = fileName.substring(0,fileName.lastIndexOf("."))+".jpg";
	        		Log.v("[JNIFunc]","JNIFunc"+jpgFileName);
	        		FileOutputStream fout = new FileOutputStream(jpgFileName);
	        		bmp.compress(Bitmap.CompressFormat.JPEG,90, fout);
	        	
	        		fout.flush();
	        		fout.close();
	        		}
				}
	        	catch (IOException e)
	        	{
	        		e.printStackTrace();
	        	}      
		}
		else
		{
			Log.e("JNIFunc", "assetManager null!");
		}
	}  
	
	/**
	 * Copies basePic into the "pic" folder under the external cache directory, replacing any file
	 * of the same name, and returns the new path. The path is returned even when the copy fails,
	 * because copy errors are only logged, but errors while creating the target file are thrown to
	 * the caller.
	 */
	static public String CopyGameScreenPic(String basePic,String picName) throws IOException {
		String pathString = JNIFunc.getCachePath(JNIFunc.mainActivity) + "/pic/";

		File basePicFile = new File(basePic);
		File picDir = new File(pathString);
		if (!picDir.exists()) {
			picDir.mkdirs();
		}
		File picFile = new File(pathString + picName);
		if (picFile.exists()) {
			picFile.delete();
		}
		picFile.createNewFile();
		try {
			FileInputStream fis = new FileInputStream(basePicFile);
			FileChannel inChannel = fis.getChannel();
			FileOutputStream fos = new FileOutputStream(picFile);
			FileChannel outChannel = fos.getChannel();
			outChannel.transferFrom(inChannel, 0, inChannel.size());
			fis.close();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return pathString + picName;
	}
    
	/**
	 * getExternalCacheDir returns null when external storage is unavailable, and this call then
	 * fails with a NullPointerException.
	 */
	public static String getCachePath(Context context) {
		return context.getExternalCacheDir().getAbsolutePath();
	}
	
	public static void removeDir( String DirName)
	{
			File directory = new File(DirName);
			deleteDirectory( directory);
	}  
	/**
	 * Deletes files and subdirectories depth first, so each directory is empty before its own
	 * delete. Returns whether the top directory itself was removed, which is false if it did not
	 * exist.
	 */
	public static boolean deleteDirectory(File directory) {  
		if (directory.exists()) {  
			File[] files = directory.listFiles();  
			if(null!=files){  
				for(int i=0; i<files.length; i++) {  
					if(files[i].isDirectory()) {  
						deleteDirectory(files[i]);  
					} else {  
						files[i].delete();	
					}
				}  
			}
		  }
		return directory.delete();  
	 } 
	
	/**
	 * Does nothing for a null or empty account, or before init.
	 */
	public static void registerPushWithAccount(String account)
	{
		if(account != null && account.length() > 0&& mainActivity!=null)
        {
            XGPushManager.registerPush(mainActivity, account);
            Log.i("XGPush", "setAccount:" + account);
        }
	}
	
	/**
	 * Posts the callback to the UI thread and returns at once; uiThreadCallBack later receives the
	 * same type there.
	 */
	public static void JavaChangeToUIThread(final int type){		
		mainActivity.runOnUiThread(new Runnable() { 
            @Override 
            public void run() { 
            	uiThreadCallBack(type);				
            } 
          }); 
	}
	
	/**
	 * Requires the activity to be a Clover; queueEvent runs the callback on the GL rendering
	 * thread.
	 */
	public static void JavaChangeToGLThread(final int type){		
		((Clover) mainActivity).m_glSurfaceView.queueEvent(new Runnable() {
			public void run() {
				glThreadCallBack(type);
			}
		});
	}
	
	/**
	 * Returns true when "su" starts, since a started process always has a non-null output stream;
	 * a failure to start gives false. The process is destroyed at once without being written to.
	 */
	public static boolean isRoot(){
		boolean bRoot = false;  
        try{  
                // A "su" process that can be started is taken as a sign of root access
                Process process = Runtime.getRuntime().exec("su");
                if (process.getOutputStream() != null){  
                        bRoot = true;  
                }  
                process.destroy();
        }catch (Throwable e){
                e.printStackTrace();
        }  
        return bRoot;  
	}
	
	/**
	 * Matches only the exact model names "sdk" and "google_sdk" and the product name "nox"; any
	 * other build returns false.
	 */
	public static boolean isSimulator(){
		boolean bSimulator = false;  
        try{  
              if(Build.MODEL.equals("sdk") ||  
                 Build.MODEL.equals("google_sdk") ||  
                 Build.PRODUCT.equals("nox")){  
                 bSimulator = true;  
              }  
        }catch (Throwable e){}  
        return bSimulator;  
	}
	
	/**
	 * Takes ';'-separated file paths and returns true as soon as one of them exists; null input,
	 * or no existing path, gives false.
	 */
	public static boolean isCheatApk(String apkString)
	{
		if(apkString!=null)
		{
			Log.i("isCheatApk",apkString);
			String[] apks = apkString.split(";");
			for(int i=0;i<apks.length;i++)
			{
				String apkStr = apks[i];
				if(apkStr!=null)
				{
					Log.i("isCheatApk1",apkStr);
					try {
						File f = new File(apkStr);
						if (f.exists()) {
							return true;
						}
					} catch (Throwable e) {
					}
				}
			}
		}
		
		return false;
	}

	/**
	 * The clipboard is set later on the UI thread, so this method can return before the text is
	 * copied.
	 */
	public static void copyToClipboard(final String text){
		mainActivity.runOnUiThread(new Runnable() {
            @Override 
            public void run() 
            {
            	Log.i("copyToClipboard",text);            	
                ClipboardManager cmb = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if ( cmb!=null ) {
                	Log.i("copyToClipboard1",text);                	
                	ClipData clipData = ClipData.newPlainText("text", text);
                	cmb.setPrimaryClip(clipData);
                }
            }
        });
	}
	
	/**
	 * The text of the primary clip's first item, or "" when the clipboard holds nothing.
	 */
	public static String getClipboardString(){
		ClipboardManager cmb = (ClipboardManager) mainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = cmb.getPrimaryClip();
		if (clipData == null || clipData.getItemCount() == 0) {
			return "";
		}
		// coerceToText also turns URI or intent items into text.
		return clipData.getItemAt(0).coerceToText(mainActivity).toString();
	}
										
	/**
	 * Cancels any running vibration before starting a new one: 40 ms for type 0, and 0x200 = 512
	 * ms for any other type.
	 */
	static public void playSystemVibration(int vibrationType){		
		mVibrator = (Vibrator)mainActivity.getSystemService(Context.VIBRATOR_SERVICE);				
		if (shortVibration == vibrationType){   					    	   				    	   
			mVibrator.cancel();				    	   				 				
			mVibrator.vibrate(40);				   					
		}
		else
		{
			mVibrator.cancel();				    	   
			mVibrator.vibrate(0x200);
		}
	}
	
	/**
	 * Reads the flag from the Clover activity; the log line only records the SDK level.
	 */
	static public boolean isShowPermission()
	{
		Log.i("-------isShowPermission-------", String.valueOf(Build.VERSION.SDK_INT));
		return ((Clover) mainActivity).bShowGetPermission;
	}
	
	/**
	 * Gate for getDeviceId and getOperator, backed by a flag kept in the Clover activity.
	 */
	static public boolean isHasPermission(){
		return ((Clover) mainActivity).bHasPermission ;		
	}
	
    /**
     * Adds a new AndroidAudio view for the named sound to the activity's root content FrameLayout;
     * because this changes the view hierarchy, it must run on the UI thread.
     */
    static public void playAudio(String audioName) {
        FrameLayout frameLayout = (FrameLayout)mainActivity.findViewById(android.R.id.content);
        frameLayout.addView(new AndroidAudio(JNIFunc.mainActivity, audioName));

    }
}
