// Stand-in for the Unity engine's message entry: prints one line per message, so a run shows
// what Unity was told.
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
