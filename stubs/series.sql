-- Series rows for tries of the Series screens (the sync's series lane stops in TitleCleaner's blanked patterns):
-- sqlite3 target/device-data/files/iptv.db < stubs/series.sql   (v20 schema; region US, the kept data's lens)
-- 201 is the stand-in's series (stubs/provider/catalogue.json; the hub's hero): its episodes come from get_series_info on opening.
-- 202 and 203 fill the New Releases row; the stand-in has no episodes for them.
DELETE FROM series WHERE seriesId IN (201, 202, 203);
DELETE FROM episodes WHERE seriesId = 201;
DELETE FROM browse_index WHERE kind = 'tv' AND streamId IN (201, 202, 203);
DELETE FROM hero_shelf WHERE kind = 'tv' AND streamId = 201;
DELETE FROM match_records WHERE nameKey = 'dark' AND kind = 'series';
DELETE FROM tmdb_details WHERE tmdbId = 7201 AND kind = 'tv';
INSERT INTO series (seriesId, name, nameKey, categoryId, cover, audioLang, subLang, country, lens, variant, brand, catword, flags) VALUES
 (201, 'EN - Dark', 'dark', '20', NULL, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0),
 (202, 'EN - Hollow Creek', 'hollowcreek', '20', NULL, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0),
 (203, 'EN - Salt Lines', 'saltlines', '20', NULL, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0);
INSERT INTO match_records (nameKey, kind, cleanedTitle, extractedYear, tmdbId, tmdbTitle, tmdbYear, score, confidence) VALUES
 ('dark', 'series', 'dark', NULL, 7201, 'Dark', 2017, 1.0, 'high');
INSERT INTO tmdb_details (tmdbId, kind, title, year, releaseDate, originalLang, posterPath, backdropPath, overview, rating, runtimeMinutes, genres, directors, cast) VALUES
 (7201, 'tv', 'Dark', 2017, '2017-12-01', 'de', NULL, NULL, 'A missing child sets four families on a hunt through time.', 8.7, NULL, 'Drama, Mystery', 'Baran Odar', 'Louis Hofmann, Lisa Vicari');
INSERT INTO browse_index (kind, lang, tmdbId, streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview, releaseDate, genres, quality, brand) VALUES
 ('tv', 'US', 7201, 201, 'EN - Dark', 'Dark', NULL, NULL, 8.7, 2017, 'A missing child sets four families on a hunt through time.', '2017-12-01', 'Drama, Mystery', 2, NULL),
 ('tv', 'US', 7202, 202, 'EN - Hollow Creek', NULL, NULL, NULL, 7.1, 2022, NULL, '2022-03-04', 'Drama', 2, NULL),
 ('tv', 'US', 7203, 203, 'EN - Salt Lines', NULL, NULL, NULL, 6.4, 2020, NULL, '2020-06-12', 'Crime', 2, NULL);
INSERT INTO hero_shelf (kind, lang, rank, streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview, releaseDate) VALUES
 ('tv', 'US', 1, 201, 'EN - Dark', 'Dark', NULL, NULL, 8.7, 2017, 'A missing child sets four families on a hunt through time.', '2017-12-01');
