// Stand-in for JPush (cn.jpush.android.api.JPushMessage): the outcome of an alias/tag/mobile operation.
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushMessage implements Serializable {
    public static final int TAG = 1, CHECK_TAG = 2, ALIAS = 3, MOBILE = 4;

    private final int op;
    private final int sequence;
    private final String alias;
    private final Set<String> tags;
    private final String checkTag;
    private final String mobileNumber;

    JPushMessage(int op, int sequence, String alias, Set<String> tags, String checkTag, String mobileNumber) {
        this.op = op;
        this.sequence = sequence;
        this.alias = alias;
        this.tags = new LinkedHashSet<>(tags);
        this.checkTag = checkTag;
        this.mobileNumber = mobileNumber;
    }

    /** Which receiver callback the message is for: TAG, CHECK_TAG, ALIAS or MOBILE. */
    public int getOperator() { return op; }
    public int getSequence() { return sequence; }
    /**
     * Always 0 here, as if every operation succeeded; JPush reports nonzero codes when one fails.
     */
    public int getErrorCode() { return 0; }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", alias=" + alias + ", tags=" + tags + ", checkTag=" + checkTag
                + ", mobileNumber=" + mobileNumber + "}";
    }
}
