/*
 * Runs as a single test. The installs happen before any call, so filterInstalledApps sees them.
 * Each call is echoed as a CallStatic line ahead of the UnitySendMessage lines it causes, and a
 * final idle of the main looper delivers the ad callbacks still queued.
 */
package com.beltatix.unity;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Unity engine's part: starts GameActivity, installs the packages in -Dinstalled= (comma
 * separated), then calls the NativeHandler static methods in -Dcalls= (';' separated, each a
 * name with an optional string argument after a space) by name, as AndroidJavaClass.CallStatic
 * does. Left out of the test suite by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output, including Log's NativeHandler lines, to System.out so
        // that it interleaves with the printed messages.
        ShadowLog.stream = System.out;
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // An unset property gives an empty string, which splits into one empty name that the check
        // below skips.
        for (String name : System.getProperty("installed", "").split(",")) {
            if (!name.isEmpty()) {
                PackageInfo info = new PackageInfo();
                info.packageName = name;
                shadowOf(activity.getPackageManager()).installPackage(info);
            }
        }
        for (String call : System.getProperty("calls", "").split(";")) {
            // Splits at the first space only, so the argument may hold spaces:
            // "filterInstalledApps a,b-c" gives the name filterInstalledApps and the argument
            // a,b-c; an empty entry, as after a trailing ';', is skipped.
            String[] parts = call.trim().split(" ", 2);
            if (parts[0].isEmpty()) {
                continue;
            }
            System.out.println("CallStatic " + call.trim());
            // A bare name picks the no-argument method and anything else the String one; getMethod
            // throws NoSuchMethodException for a name NativeHandler lacks, which ends the run.
            if (parts.length == 1) {
                NativeHandler.class.getMethod(parts[0]).invoke(null);
            } else {
                NativeHandler.class.getMethod(parts[0], String.class).invoke(null, parts[1]);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
