// Stand-in for com.github.pwittchen.swipe.library.Swipe (obfuscated name com.github.a.a.a.a_2).
// The app only declares a field of this type and calls nothing on it.
package com.github.a.a.a;

public class a_2 {
}
