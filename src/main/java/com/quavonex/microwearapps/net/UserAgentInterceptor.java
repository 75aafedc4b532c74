/*
 * Builds an identifying User-Agent string once, at construction, from the app name, package
 * version, Android release and SDK level, and device name. Each request passed to performRequest
 * is then sent through the wrapped OkHttp client with that header in place. The string is cached
 * in userAgent, so later calls reuse it.
 */
package com.quavonex.microwearapps.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.quavonex.microwearapps.geneve.R;
import com.quavonex.microwearapps.utils.DeviceInfo;

import java.io.IOException;

import timber.log.Timber;

public class UserAgentInterceptor {
	/**
	 * Cache for buildUserAgent's result. The constructor fills it, so performRequest never sees it
	 * null.
	 */
	private transient String userAgent = null;

	/**
	 * Builds the string only on the first call and returns the cached value after that.
	 */
	private String buildUserAgent( final Context ctx ) {
		if ( userAgent == null ) {
			String packageVersion = "-";
			int versionCode = -1;
			// If package info cannot be read, the version parts keep "-" and -1, giving "App:
			// <name> - - (-1) - Android: ...".
			try {
				final PackageInfo pInfo = ctx.getPackageManager().getPackageInfo( ctx.getPackageName(), 0 );
				packageVersion = pInfo.versionName;
				versionCode = pInfo.versionCode;
			} catch ( final Throwable ignored ) {
			}
			final String androidVersion = Build.VERSION.RELEASE;
			final int androidVersionCode = Build.VERSION.SDK_INT;
			final String deviceNameString = DeviceInfo.getDeviceName();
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

	protected final OkHttpClient httpClient;

	public UserAgentInterceptor( final OkHttpClient httpClient, final Context ctx ) {
		this.httpClient = httpClient;
		buildUserAgent( ctx );
	}

	/**
	 * Runs synchronously on the calling thread and returns the response. Network failures surface
	 * as IOException.
	 */
	public Response performRequest( final Request request ) throws IOException {
		Timber.d( "performing Request to: %s", request.urlString() );
		// replace any existing User-Agent header with the app's own
		final Request requestWithAgent = request
				.newBuilder()
				.removeHeader( "User-Agent" )
				.header( "User-Agent", userAgent )
				.build();
		return httpClient.newCall( requestWithAgent )
				.execute();
	}
}
