// Stand-in for com.github.pwittchen.swipe.library.Swipe.
// The app only declares a field of this type and calls nothing on it.
package com.github.pwittchen.swipe.library;

public class Swipe {
}
