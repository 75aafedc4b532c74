/*
 * Preference panel showing the last stored weather reading. setWeatherData fills the update time,
 * provider, four daily conditions, temperatures in the chosen unit, pressure, humidity, moon phase
 * and sun times. setLocationData fills the coordinates and city. The update time and provider come
 * from AppPreferences; everything else comes from the holders passed in.
 */
package com.quavonex.microwearapps.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.quavonex.facescollection.library.beans.LocationHolder;
import com.quavonex.facescollection.library.beans.UserConfiguration.TempFormat;
import com.quavonex.facescollection.library.beans.WeatherDataHolder;
import com.quavonex.microwearapps.AppPreferences;
import com.quavonex.microwearapps.geneve.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LastWeatherDataWidget extends BasePrefWidget {

	/**
	 * Both formatters are static and shared by every instance, and they print 24-hour time such as
	 * "18:05". They use the default locale and time zone in effect when the class loads.
	 */
	private static final SimpleDateFormat sunTimeFormat = new SimpleDateFormat( "HH:mm" );
	private static final SimpleDateFormat updateTimeFormat = new SimpleDateFormat( "HH:mm" );

	@Bind(R.id.tv_lw_lastupdate) TextView lastUpdate;
	@Bind(R.id.tv_lw_provider) TextView provider;
	@Bind(R.id.tv_lw_mintemp) TextView minTemp;
	@Bind(R.id.tv_lw_maxtemp) TextView maxTemp;
	@Bind(R.id.tv_lw_curtemp) TextView curTemp;
	@Bind(R.id.tv_lw_pressure) TextView pressure;
	@Bind(R.id.tv_lw_humidity) TextView humidity;

	@Bind(R.id.tv_lw_today) TextView today;
	@Bind(R.id.tv_lw_tomorrow) TextView tomorrow;
	@Bind(R.id.tv_lw_2ndday) TextView _2ndday;
	@Bind(R.id.tv_lw_3rdday) TextView _3rdday;
	@Bind(R.id.tv_lw_moonphase) TextView moonPhase;
	@Bind(R.id.tv_lw_sunrise) TextView sunrise;
	@Bind(R.id.tv_lw_sunset) TextView sunset;

	@Bind(R.id.tv_lw_latitude) TextView latitude;
	@Bind(R.id.tv_lw_longitude) TextView longitude;
	@Bind(R.id.tv_lw_cityname) TextView cityname;


	public LastWeatherDataWidget( final Context context ) {
		this(context, null);
	}

	public LastWeatherDataWidget( final Context context, final AttributeSet attrs ) {
		this(context, attrs, 0);
	}

	public LastWeatherDataWidget( final Context context, final AttributeSet attrs, final int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
	}

	@Override public void inflateContent( final ViewGroup rootview, final Context context ) {
		LayoutInflater.from( context ).inflate( R.layout.layout_last_weatherdata, rootview, true );
	}

	public void setWeatherData( final WeatherDataHolder wdh, final TempFormat tempFormat ) {
		// A fresh AppPreferences is created on each call to read the currently stored values.
		final AppPreferences appPreferences = new AppPreferences( getContext() );
		lastUpdate.setText( updateTimeFormat.format( appPreferences.getLastUpdateTime() ) );
		provider.setText( appPreferences.getWeatherProvider().name() );

		today.setText( wdh.getTodayCondition().getStringResID() );
		tomorrow.setText( wdh.getTomorrowCondition().getStringResID() );
		_2ndday.setText( wdh.getSecondDayCondition().getStringResID() );
		_3rdday.setText( wdh.getThirdDayCondition().getStringResID() );

		// Any format other than CELSIUS is labelled "F". If fromCelsius returns 21.46, the label
		// reads "21.5°C" or "21.5°F".
		final String unit = TempFormat.CELSIUS.equals( tempFormat ) ? "C" : "F";
		// Formats with the default locale, so the decimal separator may be a comma, unlike the
		// coordinates below.
		minTemp.setText( String.format( "%.1f°%s", tempFormat.fromCelsius( wdh.getMinTemp() ), unit ) );
		maxTemp.setText( String.format( "%.1f°%s", tempFormat.fromCelsius( wdh.getMaxTemp() ), unit ) );
		curTemp.setText( String.format( "%.1f°%s", tempFormat.fromCelsius( wdh.getCurrentTemp() ), unit ) );

		pressure.setText( String.format( "%.1f", wdh.getPressure() ) );
		// Humidity is scaled by 100 and printed as a whole number with a percent sign: 0.63 gives
		// "63%".
		humidity.setText( String.format( "%.0f%%", wdh.getHumidity() * 100.0F ) );

		moonPhase.setText( wdh.getMoonPhase().getResID() );
		sunrise.setText( sunTimeFormat.format( wdh.getSunrise() ) );
		sunset.setText( sunTimeFormat.format( wdh.getSunset() ) );
	}

	public void setLocationData( final LocationHolder lh ) {
		// Locale.ENGLISH keeps a dot separator, and four places are shown, so 48.85661 displays as
		// "48.8566".
		latitude.setText( String.format(Locale.ENGLISH, "%.4f", lh.getLatitude()) );
		longitude.setText( String.format(Locale.ENGLISH, "%.4f", lh.getLongitude()) );
		cityname.setText( lh.getCityName() );
	}
}
