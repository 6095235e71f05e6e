/*
 * Menu entry holding one stream id. Equality, hash and text form all depend on streamId alone, so
 * two instances with the same id are equal and hash alike.
 */
package app.ui;

public final class StreamDetail extends MenuEntry {
    public final long streamId;

    public StreamDetail(long streamId) {
        this.streamId = streamId;
    }

    public final long getStreamId() {
        return this.streamId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamDetail)) {
            return false;
        }
        StreamDetail other = (StreamDetail) obj;
        if (this.streamId != other.streamId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.streamId);
    }

    @Override
    public final String toString() {
        long j = this.streamId;
        // For id 42 the text is Detail(streamId=42).
        return "Detail(streamId=" + j + ")";
    }
}
