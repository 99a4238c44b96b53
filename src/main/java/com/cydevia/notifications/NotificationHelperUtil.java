package com.cydevia.notifications;

import android.text.Html;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NotificationHelperUtil {

    public static final String KEY_FIRST_ROW_TEXT_CLOSE_GAME = "KEY_FIRST_ROW_TEXT_CLOSE_GAME";
    public static final String KEY_SECOND_ROW_TEXT_CLOSE_GAME = "KEY_SECOND_ROW_TEXT_CLOSE_GAME";

    /**
     * Creates a map that contains the notification content for a closing game.
     * This map contains the text that should be used for the first row and second row of each notification content.
     *
     * @param contentTitle   CharSequence to contain the title and team and score text for the notification
     * @param contentText    CharSequence to contain the closing game text for the notification
     * @return a map that contains the first row text and the second row text for each notification content
     */
    public static Map<String, String> getCloseGameContent(CharSequence contentTitle, CharSequence contentText) {

        Map<String, String> contentMap = new HashMap<String, String>();
        // Null or empty inputs become "", so the toString calls below never see null.
        contentTitle = (!TextUtils.isEmpty(contentTitle)? contentTitle.toString() : "");
        contentText = (!TextUtils.isEmpty(contentText)? contentText.toString() : "");

        // Only the title has its HTML stripped. When contentText is present, the raw title is used
        // instead.
        String contentTitleCleaned = Html.fromHtml(contentTitle.toString()).toString();

        String[] parsed;
        String mainText, secondText;
        mainText = "";
        secondText = "";
        // If there is no text and no colon, both rows stay empty.
        if (TextUtils.isEmpty(contentText)) {
            if (contentTitleCleaned.contains(":")) {
                // "X: A: B" gives A and B; any parts after the third are ignored. "A: B" gives A
                // and B.
                parsed = contentTitleCleaned.split(":");
                if (parsed.length > 2) {
                    mainText = parsed[1].trim();
                    secondText = parsed[2].trim();
                } else {
                    mainText = parsed.length > 0 ? parsed[0].trim() : "";
                    secondText = parsed.length > 1 ? parsed[1].trim() : "";
                }
            }
        } else {
            mainText = contentTitle.toString();
            secondText = contentText.toString();
        }

        contentMap.put(KEY_FIRST_ROW_TEXT_CLOSE_GAME, mainText);
        contentMap.put(KEY_SECOND_ROW_TEXT_CLOSE_GAME, secondText);



        return contentMap;
    }

}
