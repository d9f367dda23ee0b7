// Stand-in for Unity's UnityPlayer (the host engine, not served by any registry): it prints each
// message that the plugins send to the game, one line each, and keeps them for a test to read.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

    /** Every message sent, in order, as {gameObject, method, message}. */
    public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
        System.out.println("Unity <- " + gameObject + "." + method + ": " + message);
    }
}
