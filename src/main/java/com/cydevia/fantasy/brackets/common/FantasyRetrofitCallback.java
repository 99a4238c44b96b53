/*
 * Turns a Retrofit Callback into three outcomes that subclasses implement: onSuccess, onError with
 * a message, and onGenericError. Both Retrofit entry points are final, so every response or
 * failure goes through the same steps. A successful body with a non-empty warning is reported as
 * an error. A failed response has its error body parsed as ErrorResponse to find a message before
 * it falls back to the generic case.
 */
package com.cydevia.fantasy.brackets.common;

import android.text.TextUtils;

import com.cydevia.debug.Diagnostics;
import com.cydevia.fantasy.brackets.common.models.ErrorResponse;
import com.cydevia.fantasy.brackets.common.models.ISupportWarnings;
import com.cydevia.gson.GsonProvider;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class FantasyRetrofitCallback< T extends ISupportWarnings > implements Callback< T > {
    private static final String TAG = FantasyRetrofitCallback.class.getSimpleName();

    @Override
    public final void onResponse( Call< T > call, Response< T > response ) {
        final T responseObject = response.body();

        if ( response.isSuccessful() && responseObject != null ) {
            // A 2xx response with a body can still carry a server warning; in that case it goes to
            // onError instead of onSuccess.
            if ( !TextUtils.isEmpty( responseObject.getWarning() ) ) {
                onError( responseObject.getWarning() );
            } else {
                onSuccess( response );
            }
        } else {
            ResponseBody errorBody = response.errorBody();

            if ( errorBody != null ) {
                try {
                    // errorBody.string() consumes the body, so it can be read only once; a read or
                    // parse failure is caught below and ends in onGenericError.
                    ErrorResponse errorResponse = GsonProvider.getGson().fromJson( errorBody.string(), ErrorResponse.class );

                    if ( errorResponse != null ) {
                        String errorMsg = errorResponse.getException();

                        if ( !TextUtils.isEmpty( errorMsg ) ) {
                            onError( errorMsg );
                            return;
                        }
                    } else {
                        onGenericError();
                        return;
                    }

                } catch ( IOException | JsonSyntaxException e ) {
                    // swallow it
                }
            }

            // Reached when there is no error body, when the parsed error has no message, or when
            // reading or parsing threw.
            onGenericError();
        }
    }

    @Override
    public final void onFailure( Call< T > call, Throwable t ) {
        Diagnostics.w( TAG, t );
        onGenericError();
    }

    public abstract void onError( String errorMsg );
    public abstract void onSuccess( Response< T > response );
    public abstract void onGenericError();
}
