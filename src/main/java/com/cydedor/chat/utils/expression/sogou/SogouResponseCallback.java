/*
 * Handles the hot list download started by SogouExpression: a successful response with a non-empty
 * body is saved to hotXmlPath and indexed into the shared map, while failures are only logged.
 * Once saved, later reloads read the cached file instead of downloading again.
 */
package com.cydedor.chat.utils.expression.sogou;

import com.cydedor.common.log.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class SogouResponseCallback implements Callback {
    final SogouExpression expression;

    SogouResponseCallback(SogouExpression sogouExpression) {
        this.expression = sogouExpression;
    }

    @Override
    public final void onFailure(Request request, IOException e) {
        Logger.logError("SogouExpression", "requestXmlAndSave onFailure", e);
    }

    @Override
    public final void onResponse(Response response) throws IOException {
        Logger.log("SogouExpression", "requestXmlAndSave onResponse " + response);
        if (response != null && response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                // string() reads the whole body into memory and closes it.
                String content = body.string();
                if (!org.apache.commons.lang.StringUtils.isEmpty(content)) {
                    Logger.log("SogouExpression", "save " + content.length());
                    File file = new File(SogouExpression.hotXmlPath);
                    org.apache.commons.io.FileUtils.writeStringToFile(file, content);
                    SogouExpression.loadHotExpressions(file, this.expression.expressionMap, "/sdcard/sogou/.hotexp/");
                }
            }
        } else if (response != null && response.body() != null) {
            response.body().close();
        }
    }
}
