-- Rows for tries of the library maintenance's repairs (v20 schema), with the stamps of those repairs removed from
-- target/device-data/shared_prefs/ui.xml (see README "Library maintenance"):
--   sqlite3 target/device-data/files/iptv.db < stubs/maintenance.sql
-- 9101: a HIGH match made without a year, added 2015, TMDB year 2018: the era repair removes its match, browse and
--       search rows. 9102: the same added 2015 with TMDB year 2016: kept.
-- 7103: a tmdb_details row whose columns are shifted (the language in posterPath, text in rating): un-scrambled.
-- 9103: a movie of the "NETFLIX MOVIES" category with an untagged browse row: tagged NETFLIX.
DELETE FROM movies WHERE streamId BETWEEN 9101 AND 9199;
DELETE FROM search_docs WHERE rowid IN (SELECT id FROM browse_index WHERE streamId BETWEEN 9101 AND 9199);
DELETE FROM browse_index WHERE streamId BETWEEN 9101 AND 9199;
DELETE FROM match_records WHERE tmdbId BETWEEN 7101 AND 7199;
DELETE FROM tmdb_details WHERE tmdbId BETWEEN 7101 AND 7199;
DELETE FROM categories WHERE type = 'vod' AND categoryId = '9110';
INSERT INTO categories (type, categoryId, rawName, displayName, langTag, route, isKids, isDocumentary, hidden, sortOrder, country)
 VALUES ('vod', '9110', 'NETFLIX MOVIES', 'NETFLIX MOVIES', 'EN', 'MOVIE', 0, 0, 0, 99, 'US');
INSERT INTO movies (streamId, name, nameKey, categoryId, containerExtension, addedAt, quality, flags) VALUES
 (9101, 'Harbor Lights', 'harborlights', '10', 'mkv', 1420070400, 2, 0),
 (9102, 'Stone Garden', 'stonegarden', '10', 'mkv', 1420070400, 2, 0),
 (9103, 'Night Ferry', 'nightferry', '9110', 'mkv', 1600000000, 3, 0);
INSERT INTO match_records (nameKey, kind, cleanedTitle, extractedYear, tmdbId, tmdbTitle, tmdbYear, score, confidence) VALUES
 ('harborlights', 'movie', 'harbor lights', NULL, 7101, 'Harbor Lights', 2018, 1.0, 'HIGH'),
 ('stonegarden', 'movie', 'stone garden', NULL, 7102, 'Stone Garden', 2016, 1.0, 'HIGH'),
 ('nightferry', 'movie', 'night ferry', NULL, 7104, 'Night Ferry', 2020, 1.0, 'HIGH');
INSERT INTO tmdb_details (tmdbId, kind, title, year, releaseDate, originalLang, posterPath, backdropPath, overview, rating, runtimeMinutes, genres, directors, cast) VALUES
 (7101, 'movie', 'Harbor Lights', 2018, '2018-03-01', 'en', '/hl.jpg', NULL, 'A lighthouse keeper.', 6.1, 99, 'Drama', 'Ana Vale', 'Ray Moss'),
 (7102, 'movie', 'Stone Garden', 2016, '2016-06-01', 'en', '/sg.jpg', NULL, 'A quiet garden.', 7.0, 104, 'Drama', 'Tom Reyes', 'Lia Park'),
 (7103, 'movie', 'Salt Road', 2012, '2012-01-01', 'Karl Ost, Eva Berg', 'en', '/sr.jpg', '/sr-back.jpg', 'A caravan crosses the flats.', 6.4, 118, 'Adventure', 'Jun Ito'),
 (7104, 'movie', 'Night Ferry', 2020, '2020-09-01', 'en', '/nf.jpg', NULL, 'The last boat out.', 7.3, 95, 'Thriller', 'Mei Sato', 'Ida Lind');
INSERT INTO browse_index (kind, lang, tmdbId, streamId, name, tmdbTitle, posterPath, rating, year, quality, brand) VALUES
 ('movie', 'US', 7101, 9101, 'Harbor Lights', 'Harbor Lights', '/hl.jpg', 6.1, 2018, 2, NULL),
 ('movie', 'US', 7102, 9102, 'Stone Garden', 'Stone Garden', '/sg.jpg', 7.0, 2016, 2, NULL),
 ('movie', 'US', 7104, 9103, 'Night Ferry', 'Night Ferry', '/nf.jpg', 7.3, 2020, 3, NULL);
INSERT INTO search_docs (rowid, title, people) SELECT id, tmdbTitle || ' ' || name, '' FROM browse_index WHERE streamId BETWEEN 9101 AND 9199;
