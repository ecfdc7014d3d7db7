// Stand-in for com.google.android.gms.common.api.Api: names an API added to the GoogleApiClient stand-in.
package com.google.android.gms.common.api;

public final class Api<O> {
}
