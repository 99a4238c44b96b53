/*
 * Builds a JSON register request with PIN pairing, any client key saved for the service, and a
 * fixed permission manifest, and then interprets the replies. A PIN-pairing response and a
 * registered reply both count as success, and a registered reply also saves the returned client
 * key. The error "409 register already in progress" is also treated as success, while "403 User
 * denied access" is ignored. Any other error fails the command.
 */
package tv.belsario.repackaged;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.repackaged.JsonMessageHandler.ResponseResult;
import tv.belsario.utils.ICommandCallback;
import tv.belsario.utils.Logger;
import tv.belsario.utils.BelsarioError;

public class RegisterPairingCommand extends JsonCommand<Boolean> {

    /**
     * The Constant TAG.
     */
    public static final String TAG = "r1";

    /**
     * While null, no saved key is looked up and no returned key is saved; setServiceId must be
     * called before the request is built for either to happen.
     */
    private String serviceId = null;

    /**
     * Instantiates a new RegisterPairingCommand.
     *
     * @param callback the callback
     */
    public RegisterPairingCommand(ICommandCallback<Boolean> callback) {
        super(callback);
    }

    @Override
    public JSONObject buildRegisterRequest() {

        JSONObject object = super.buildRegisterRequest();

        JSONObject payload = new JSONObject();
        JSONObject permissions = new JSONObject();
        JSONArray permissions_arr = new JSONArray();

        try {
            object.put("type", "register");

            payload.put("pairingType", "PIN");

            if (serviceId != null) {
                Logger.v(TAG, "Looking for saved client key for serviceID=" + serviceId);
                String key = PersistentCache.getClientKey(serviceId);
                // The string NONE means no key is saved, and in that case the request carries no
                // client-key.
                if (!key.equalsIgnoreCase("NONE")) {
                    Logger.v(TAG, "Found saved client key");
                    payload.put("client-key", key);
                } else {
                    Logger.v(TAG, "Did not find client key =" + key);
                }

            }

            permissions.put("manifestVersion", "1");
            permissions_arr.put("LAUNCH");
            permissions_arr.put("LAUNCH_WEBAPP");
            permissions_arr.put("APP_TO_APP");
            permissions_arr.put("READ_INSTALLED_APPS");
            permissions_arr.put("READ_RUNNING_APPS");
            permissions_arr.put("CONTROL_INPUT_TEXT");
            permissions_arr.put("CONTROL_MOUSE_AND_KEYBOARD");
            permissions_arr.put("CONTROL_DISPLAY");
            permissions_arr.put("CONTROL_INPUT_JOYSTICK");
            permissions_arr.put("CONTROL_INPUT_TV");
            permissions.put("permissions", permissions_arr);
            payload.put("manifest", permissions);
            object.put("payload", payload);
        } catch (JSONException e) {
            // A JSON error is sent to the callback, and null is returned instead of a request.
            notifyFailure(BelsarioError.newError("GENERIC_ERROR", e.getLocalizedMessage()));
            return null;
        }

        return object;

    }

    @Override
    public ResponseResult handleRegisterResponse(JSONObject response) {

        // Check if handled by parent class
        ResponseResult result = super.processResponse(false, false, response);
        // The base class classifies the response first, and an IGNORE result is returned
        // unchanged.
        Logger.v(TAG, "In handleJSONResponse " + response.toString());

        // Keep processing, though we can ignore responses
        // we don't care about
        if (result != ResponseResult.IGNORE) {
            if (result == ResponseResult.FAILURE) {
                String errorText;
                try {
                    errorText = response.getString("error");

                    if (errorText != null && errorText.equalsIgnoreCase("409 register already in progress")) {
                        Logger.v(TAG, "Registration already in progress!");

                        // A registration that is already running is reported as success rather
                        // than as a failure.
                        notifySuccess(false, false);
                        result = ResponseResult.SUCCESS;
                    } else if (errorText != null && errorText.equalsIgnoreCase("403 User denied access")) {
                        // This reply is ignored, so the callback is not notified for it.
                        result = ResponseResult.IGNORE;
                        Logger.v(TAG, "Ignoring redundant message = " + errorText);
                    } else {
                        Logger.v(TAG, "Got unknown error during confirm pairing");
                        notifyFailure(BelsarioError.newError("COMMAND_FAILED", "Unknown error during confirm pairing"));
                        result = ResponseResult.FAILURE;
                    }

                } catch (JSONException e) {
                    notifyFailure(BelsarioError.newError("COMMAND_FAILED", e.getLocalizedMessage()));
                    result = ResponseResult.FAILURE;
                }
            } else if (result == ResponseResult.SUCCESS) {
                JSONObject payload;
                try {
                    payload = response.getJSONObject("payload");
                    // A PIN response needs type "response", returnValue "true" and pairingType
                    // "PIN". A missing key throws, and the result then becomes FAILURE without any
                    // notification.
                    if (response.getString("type").equalsIgnoreCase("response")
                            && payload.getString("returnValue").equalsIgnoreCase("true")
                            && payload.getString("pairingType").equalsIgnoreCase("PIN")) {
                        Logger.v(TAG, "Got pairing response with pairingType = pin");
                        notifySuccess(false, false);

                    } else if (response.getString("type").equalsIgnoreCase("registered")) {
                        String client_key = payload.getString("client-key");
                        if (serviceId != null) {
                            // The key returned with a registered reply is stored only when a
                            // service ID is set.
                            PersistentCache.saveClientKey(serviceId, client_key);
                        }
                        Logger.v(TAG, "Already paired; saving client-key");
                        notifySuccess(true, true);
                    } else {
                        // Any other successful message, such as an unrelated reply, is downgraded
                        // to IGNORE, so no success is signalled.
                        result = ResponseResult.IGNORE;
                    }

                } catch (JSONException e) {
                    result = ResponseResult.FAILURE;
                }
            }
        }

        return result;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

}
