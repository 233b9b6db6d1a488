/*
 * Fixed ComponentName constants, each pairing a package name with a splash activity class name in
 * that package, plus a boxed Boolean true.
 */
package app.ads;

import android.content.ComponentName;

public class ToolComponents {

    public static final ComponentName screenRecorderActivity = new ComponentName ( "com.smarttool.screenrecorder" , "com.smarttool.app.ui.SplashActivity" ) ;
    public static final ComponentName controlCenterActivity = new ComponentName ( "com.smarttool.controlcenter2" , "com.smarttool.controlcenter.SplashActivity" ) ;
    public static final ComponentName assistiveTouchActivity = new ComponentName ( "com.smarttool.assistivetouch" , "com.smarttool.assistivetouch.SplashActivity" ) ;
    public static final Boolean trueValue = true ;
}
