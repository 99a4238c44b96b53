/*
 * Plain holder for an upload reply's fields, and a non-null mErrorCode marks the reply as failed.
 */
package com.handmark.services.fileHosting;

public class UploadFileResponse {
    public String   mMediaUrl;
    
    public String   mStatus;    
    public String   mMediaAid;
    public String   mStatusId;
    public String   mUserId;

    public String   mErrorCode;
    public String   mErrorMessage;
}
