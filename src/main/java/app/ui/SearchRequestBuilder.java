/*
 * Handles a browse selection. It first stores the page number in resultState, then builds a Grid
 * request chosen by source.kind and hands it to onResult. Actor and director kinds filter on the
 * first entry of people. Genre and decade kinds filter on language. The series variants add a
 * "Series" marker to the title. A kind that matches no case falls back to a director grid.
 */
package app.ui;

import app.query.Strings;
import app.query.TextUtils2;
import app.text.LogUtils;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SearchRequestBuilder implements Function0 {
    public final int page;
    public final Function1 onResult;
    public final String query;
    public final MutableState resultState;
    public final LanguageChooser source;
    public final String suffix;
    public final String language;
    public final List people;

    public SearchRequestBuilder(int page, Function1 onResult, String query, MutableState resultState, LanguageChooser source, String suffix, String language, List people) {
        this.page = page;
        this.onResult = onResult;
        this.query = query;
        this.resultState = resultState;
        this.source = source;
        this.suffix = suffix;
        this.language = language;
        this.people = people;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer pageValue = this.page;
        // The page is recorded before the kind is examined, so it is stored whatever grid results.
        this.resultState.setValue(pageValue);
        String kind = this.source.kind;
        int hashCode = kind.hashCode();
        List people = this.people;
        String suffix = this.suffix;
        String language = this.language;
        String query = this.query;
        // Default start year, used by the decade cases when the query yields no integer.
        int i = 2000;
        Grid grid = null;
        // Switches on the string's hash and then confirms with equals. A different string with a
        // matching hash leaves grid null and ends in the director fallback.
        switch (hashCode) {
            case -1422944994:
                if (kind.equals("actors")) {
                    // Uses the first person as the filter value and passes query both as the title
                    // and as the last argument.
                    grid = new Grid(120, null, null, query, "actor", (String) CollectionUtils.first(people), null, null, query);
                }
                break;
            case -1249499312:
                if (kind.equals("genres")) {
                    // The title joins query and suffix through joinLabel. language is the filter,
                    // and query is passed in the seventh slot.
                    grid = new Grid(216, null, null, LogUtils.joinLabel(query, suffix), "langGenre", language, query, null, null);
                }
                break;
            case -82833612:
                if (kind.equals("sDirectors")) {
                    // The series person kinds append " · Series" through joinLabel, while sGenres
                    // and sDecades concatenate query, suffix and " Series" directly.
                    String title = LogUtils.joinLabel(query, " \u00b7 Series");
                    grid = new Grid(120, null, null, title, "sDirector", (String) CollectionUtils.first(people), null, null, query);
                }
                break;
            case 939597681:
                if (kind.equals("sActors")) {
                    String title = LogUtils.joinLabel(query, " \u00b7 Series");
                    grid = new Grid(120, null, null, title, "sActor", (String) CollectionUtils.first(people), null, null, query);
                }
                break;
            case 1113043363:
                if (kind.equals("sGenres")) {
                    String title = query + suffix + " Series";
                    grid = new Grid(216, null, null, title, "sLangGenre", language, query, null, null);
                }
                break;
            case 1542016787:
                if (kind.equals("decades")) {
                    // The start year is the integer parsed from query's text from index 1 on. When
                    // parsing gives null, the default 2000 stays.
                    Integer startYear = Strings.toIntOrNull(TextUtils2.substringFrom(1, query));
                    if (startYear != null) {
                        i = startYear;
                    }
                    String title = LogUtils.joinLabel(query, suffix);
                    Integer from = i;
                    // The range spans ten years inclusive. For example, a start of 1980 gives from
                    // 1980 and to 1989; the default gives 2000 to 2009.
                    i += 9;
                    Integer to = i;
                    grid = new Grid(224, from, to, title, "langDecade", language, null, null, null);
                }
                break;
            case 1766395680:
                if (kind.equals("sDecades")) {
                    Integer startYear = Strings.toIntOrNull(TextUtils2.substringFrom(1, query));
                    if (startYear != null) {
                        i = startYear;
                    }
                    String title = query + suffix + " Series";
                    Integer from = i;
                    i += 9;
                    Integer to = i;
                    grid = new Grid(224, from, to, title, "sLangDecade", language, null, null, null);
                }
                break;
        }
        // Reached for any unmatched kind, including "directors". The grid then filters on the
        // first person.
        if (grid == null) {
            grid = new Grid(120, null, null, query, "director", (String) CollectionUtils.first(people), null, null, query);
        }
        this.onResult.invoke(grid);
        return Unit.INSTANCE;
    }
}
