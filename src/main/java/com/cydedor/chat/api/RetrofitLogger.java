/*
 * Logger for the HTTP logging interceptor that prints each line to standard output with the
 * current thread, after masking the path segments that follow the login, reset-password and
 * update-password routes.
 */
package com.cydedor.chat.api;

import java.util.regex.Pattern;

import okhttp3.logging.HttpLoggingInterceptor;

final class RetrofitLogger implements HttpLoggingInterceptor.Logger {

    private static final Pattern LOGIN_PATH =
            Pattern.compile("(/User/Login/[^/\\s]*/)[^/\\s]*");
    private static final Pattern RESET_PASSWORD_PATH =
            Pattern.compile("(/User/ResetPassword/[^/\\s]*/)[^/\\s]*/[^/\\s?#]*");
    private static final Pattern UPDATE_PASSWORD_PATH =
            Pattern.compile("(/User/UpdatePsw/[^/\\s]*/)[^/\\s]*/[^/\\s?#]*");

    @Override
    public void log(String message) {
        System.out.println("RetrofitLog " + Thread.currentThread() + " = " + mask(message));
    }

    private static String mask(String message) {
        if (message == null) {
            return null;
        }
        String masked = LOGIN_PATH.matcher(message).replaceAll("$1****");
        masked = RESET_PASSWORD_PATH.matcher(masked).replaceAll("$1****/****");
        return UPDATE_PASSWORD_PATH.matcher(masked).replaceAll("$1****/****");
    }

}
