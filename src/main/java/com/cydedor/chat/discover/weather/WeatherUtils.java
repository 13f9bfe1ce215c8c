/*
 * Maps weather condition codes to drawable ids and string-resource text, and turns a wind force
 * range such as "3-5" into a speed range string. All three lookups are fixed switch tables, and
 * each returns a fallback for input outside its table: -1 for icons, and empty text for
 * descriptions and wind ranges.
 */
package com.cydedor.chat.discover.weather;

import com.cydedor.chat.R;
import com.cydedor.chat.utils.AppContext;

public final class WeatherUtils {

    public static int getWeatherIcon(int code){
        // -1 is returned for any code without a case, including 124 and 134 to 164, which do have
        // text in getWeatherDesc, so a -1 result means no icon.
        int icon = -1;
        switch (code){
            case 39:
                icon = R.drawable.weather_cloudy;
                break;
            case 44:
                icon = R.drawable.weather_overcast;
                break;
            case 49:
                icon = R.drawable.weather_rain_light;
                break;
            case 54:
                icon = R.drawable.weather_sunny;
                break;
            case 59:
                icon = R.drawable.weather_shower;
                break;
            case 64:
                icon = R.drawable.weather_rain_moderate;
                break;
            case 69:
                icon = R.drawable.weather_rain_heavy;
                break;
            case 74:
                icon = R.drawable.weather_rainstorm;
                break;
            case 79:
                icon = R.drawable.weather_rainstorm_heavy;
                break;
            case 84:
                icon = R.drawable.weather_rainstorm_heavy_special;
                break;
            case 89:
                icon = R.drawable.weather_shower_thunder;
                break;
            // 94 and 99 share the fog icon, though getWeatherDesc gives them different text.
            case 94:
            case 99:
                icon = R.drawable.weather_fog;
                break;
            case 104:
                icon = R.drawable.weather_snow_light;
                break;
            case 109:
                icon = R.drawable.weather_snow_moderate;
                break;
            case 114:
                icon = R.drawable.weather_snow_heavy;
                break;
            // 119 and 129 likewise share the sleet icon.
            case 119:
            case 129:
                icon = R.drawable.weather_sleet;
                break;
        }

        return icon;
    }

    /**
     * Accepts exactly two integers joined by one "-"; anything else, including a single value,
     * extra parts or non-numbers, gives "". Example: "3-5" gives "3.4-8.0", and "5-13" gives
     * ">32.6" since the end is above 12.
     */
    public static String getWindRange(String windRange){
        String result = "";
        // A leading minus splits into extra parts, so "-1-3" yields three pieces and returns "".
        String[] ranges = windRange.split("-");
        if(ranges.length == 2) {
            int start = 0, end = 0;
            try {
                start = Integer.parseInt(ranges[0]);
                end = Integer.parseInt(ranges[1]);
            } catch (NumberFormatException e) {
                return result;
            }
            // An end of exactly 12 goes through the table, so "3-12" gives "3.4->32.6".
            if(end > 12){
                result = ">32.6";
            }else{
                result = getBeaufortRange(start) + "-" + getBeaufortRange(end);
            }
        }
        return result;

    }

    /**
     * Returns a fixed text for each scale value 0 to 12 and "" for any other value, including
     * negatives.
     */
    private static String getBeaufortRange(int beaufortScale){
        String range = "";
        switch (beaufortScale){
            case 0:
                range = "0.0";
                break;
            case 1:
                range = "0.3";
                break;
            case 2:
                range = "1.6";
                break;
            case 3:
                range = "3.4";
                break;
            case 4:
                range = "5.5";
                break;
            case 5:
                range = "8.0";
                break;
            case 6:
                range = "10.8";
                break;
            case 7:
                range = "13.9";
                break;
            case 8:
                range = "17.2";
                break;
            case 9:
                range = "20.8";
                break;
            case 10:
                range = "24.5";
                break;
            case 11:
                range = "28.5";
                break;
            case 12:
                range = ">32.6";
                break;
        }
        return range;
    }


    /**
     * Looks the matching string resource up through AppContext.getString; codes without a case
     * give "" without any lookup. This table has more codes than getWeatherIcon, such as 124 and
     * 134 to 164.
     */
    public static String getWeatherDesc(int code){
        int resId = -1;
        switch (code){
            case 39:
                resId = R.string.weather_cloudy;
                break;
            case 44:
                resId = R.string.weather_overcast;
                break;
            case 49:
                resId = R.string.weather_rain_light;
                break;
            case 54:
                resId = R.string.weather_sunny;
                break;
            case 59:
                resId = R.string.weather_shower;
                break;
            case 64:
                resId = R.string.weather_rain_moderate;
                break;
            case 69:
                resId = R.string.weather_rain_heavy;
                break;
            case 74:
                resId = R.string.weather_rainstorm;
                break;
            case 79:
                resId = R.string.weather_rainstorm_heavy;
                break;
            case 84:
                resId = R.string.weather_rainstorm_heavy_special;
                break;
            case 89:
                resId = R.string.weather_shower_thunder;
                break;
            case 94:
                resId = R.string.weather_fog;
                break;
            case 99:
                resId = R.string.weather_fog_light;
                break;
            case 104:
                resId = R.string.weather_snow_light;
                break;
            case 109:
                resId = R.string.weather_snow_moderate;
                break;
            case 114:
                resId = R.string.weather_snow_heavy;
                break;
            case 119:
                resId = R.string.weather_sleet;
                break;
            case 124:
                resId = R.string.weather_thunder_hail;
                break;
            case 129:
                resId = R.string.weather_sleet2;
                break;
            case 134:
                resId = R.string.weather_snow_shower;
                break;
            case 139:
                resId = R.string.weather_blizzard;
                break;
            case 144:
                resId = R.string.weather_sand_storm;
                break;
            case 149:
                resId = R.string.weather_dust;
                break;
            case 154:
                resId = R.string.weather_sand_blow;
                break;
            case 159:
                resId = R.string.weather_sand_storm_server;
                break;
            case 164:
                resId = R.string.weather_haze;
                break;
        }
        String str = "";
        if(resId != -1){
            str = AppContext.getString(resId);
        }
        return str;
    }
}
