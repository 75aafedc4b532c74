package com.quavonex.microwearapps.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.b.a.af;
import com.b.a.ai;
import com.b.a.am;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.utils.DeviceInfo;

import c.a.a_2;

public class UserAgentInterceptor {
	private transient String userAgent = null;

	private String buildUserAgent( final Context ctx ) {
		// Built once and cached; later calls return the first string and ignore ctx.
		if ( userAgent == null ) {
			String packageVersion = "-";
			int versionCode = -1;
			// If the package lookup throws, "-" and -1 stay in the string.
			try {
				final PackageInfo pInfo = ctx.getPackageManager().getPackageInfo( ctx.getPackageName(), 0 );
				packageVersion = pInfo.versionName;
				versionCode = pInfo.versionCode;
			} catch ( final Throwable ignored ) {
			}
			final String androidVersion = Build.VERSION.RELEASE;
			final int androidVersionCode = Build.VERSION.SDK_INT;
			final String deviceNameString = DeviceInfo.getDeviceName();
			// Example: "App: X - 1.2 (12) - Android: 6.0 (23) - Device: Y".
			userAgent = String.format( "App: %s - %s (%d) - Android: %s (%d) - Device: %s",
					ctx.getString( R.string.app_name ),
					packageVersion,
					versionCode,
					androidVersion,
					androidVersionCode,
					deviceNameString);
		}
		return userAgent;
	}

	protected final af httpClient;

	public UserAgentInterceptor( final af httpClient, final Context ctx ) {
		this.httpClient = httpClient;
		// Built here so userAgent is already set when performRequest reads the field.
		buildUserAgent( ctx );
	}

	public am performRequest( final ai request ) {
		a_2.a( "performing Request to: %s", request.c() );
		// replace any existing User-Agent header with the app's own
		final ai requestWithAgent = request
				.g()
				.b( "User-Agent" )
				.b( "User-Agent", userAgent )
				.b();
		return httpClient.a( requestWithAgent )
				.a();
	}
}
