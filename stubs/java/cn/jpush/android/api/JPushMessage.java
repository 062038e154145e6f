// Stand-in for JPush (cn.jpush.android), which is not served by Maven Central. Plain stand-in: the
// result of a tag, alias or mobile-number operation.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {

    private String alias;
    private Set<String> tags;
    private String checkTag;
    private int errorCode;
    private boolean tagCheckStateResult;
    private boolean isTagCheckOperator;
    private int sequence;
    private String mobileNumber;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public boolean isTagCheckOperator() {
        return isTagCheckOperator;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", checkTag='" + checkTag
                + "', errorCode=" + errorCode + ", tagCheckStateResult=" + tagCheckStateResult
                + ", isTagCheckOperator=" + isTagCheckOperator + ", sequence=" + sequence
                + ", mobileNumber=" + mobileNumber + "}";
    }
}
