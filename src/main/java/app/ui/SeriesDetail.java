/*
 * Menu entry for one series, compared and hashed by seriesId alone, so two instances with the same
 * id are equal. toString gives, for example, "SeriesDetail(seriesId=42)".
 */
package app.ui;

public final class SeriesDetail extends app.ui.MenuEntry {
    public final long seriesId;

    public SeriesDetail(long seriesId) {
        this.seriesId = seriesId;
    }

    public final long getSeriesId() {
        return this.seriesId;
    }

    public final boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this test matches only SeriesDetail instances.
        if (!(obj instanceof SeriesDetail)) {
            return false;
        }
        return this.seriesId == ((SeriesDetail) obj).seriesId;
    }

    public final int hashCode() {
        return java.lang.Long.hashCode(this.seriesId);
    }

    public final java.lang.String toString() {
        return "SeriesDetail(seriesId=" + this.seriesId + ")";
    }
}
