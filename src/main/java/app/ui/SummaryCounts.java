/*
 * Immutable holder of four counts: new movies, new series, new channels and matched. equals
 * compares all four field by field. Only three of them have getters, and matched is read through
 * its public field.
 */
package app.ui;

public final class SummaryCounts {
    public final int newMovies;
    public final int newSeries;
    public final int newChannels;
    public final int matched;

    public SummaryCounts(int newMovies, int newSeries, int newChannels, int matched) {
        this.newMovies = newMovies;
        this.newSeries = newSeries;
        this.newChannels = newChannels;
        this.matched = matched;
    }

    public final int getNewChannels() {
        return this.newChannels;
    }

    public final int getNewMovies() {
        return this.newMovies;
    }

    public final int getNewSeries() {
        return this.newSeries;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SummaryCounts)) {
            return false;
        }
        SummaryCounts other = (SummaryCounts) obj;
        if (this.newMovies != other.newMovies) {
            return false;
        }
        if (this.newSeries != other.newSeries) {
            return false;
        }
        if (this.newChannels != other.newChannels) {
            return false;
        }
        if (this.matched != other.matched) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // newMovies' hash times 31 is fed to a_2.b with newSeries and 31, and that result goes to
        // a_2.b again with newChannels and 31. matched's hash is added last, so all four fields
        // take part, just as in equals.
        return Integer.hashCode(this.matched) + kotlinx.serialization.json.internal.a_2.b(this.newChannels, kotlinx.serialization.json.internal.a_2.b(this.newSeries, Integer.hashCode(this.newMovies) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int i = this.newMovies;
        // The text form lists all four counts, for example Summary(newMovies=2, newSeries=0,
        // newChannels=5, matched=1).
        return "Summary(newMovies=" + i + ", newSeries=" + this.newSeries + ", newChannels=" + this.newChannels + ", matched=" + this.matched + ")";
    }
}
