-- Movie rows for tries of the Movies screens (the sync's movie lane stops in TitleCleaner's blanked patterns):
-- sqlite3 target/device-data/files/iptv.db < stubs/movies.sql   (v20 schema; region US, the kept data's lens)
DELETE FROM search_docs WHERE rowid IN (SELECT id FROM browse_index WHERE streamId BETWEEN 9001 AND 9099);
DELETE FROM movies WHERE streamId BETWEEN 9001 AND 9099;
DELETE FROM browse_index WHERE streamId BETWEEN 9001 AND 9099;
DELETE FROM hero_shelf WHERE streamId BETWEEN 9001 AND 9099;
DELETE FROM world_shelf WHERE streamId BETWEEN 9001 AND 9099;
DELETE FROM match_records WHERE tmdbId BETWEEN 7001 AND 7099;
DELETE FROM tmdb_details WHERE tmdbId BETWEEN 7001 AND 7099;
INSERT INTO movies (streamId, name, nameKey, categoryId, containerExtension, addedAt, quality, audioLang, subLang, country, lens, variant, brand, catword, flags) VALUES
 (9001, 'The Long Harbor (2021)', 'longharbor', '1', 'mkv', 1, 3, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0),
 (9002, 'FR - The Long Harbor (2021)', 'longharbor', '1', 'mp4', 1, 2, 'FR', 'EN', 'US', 'US', NULL, NULL, NULL, 0),
 (9003, 'Quiet Meridian', 'quietmeridian', '1', 'mkv', 1, 3, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0),
 (9004, 'Paper Lanterns', 'paperlanterns', '1', 'mkv', 1, 2, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0),
 (9005, 'North of Ember', 'northofember', '1', 'mkv', 1, 2, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0),
 (9006, 'Harbor Lights', 'harborlights', '1', 'mkv', 1, 2, 'EN', NULL, 'US', 'US', NULL, NULL, NULL, 0);
INSERT INTO match_records (nameKey, kind, cleanedTitle, extractedYear, tmdbId, tmdbTitle, tmdbYear, score, confidence) VALUES
 ('longharbor', 'movie', 'the long harbor', 2021, 7001, 'The Long Harbor', 2021, 1.0, 'HIGH'),
 ('quietmeridian', 'movie', 'quiet meridian', NULL, 7003, 'Quiet Meridian', 2019, 1.0, 'HIGH'),
 ('paperlanterns', 'movie', 'paper lanterns', NULL, 7004, 'Paper Lanterns', 2023, 1.0, 'HIGH'),
 ('northofember', 'movie', 'north of ember', NULL, 7005, 'North of Ember', 1998, 1.0, 'HIGH'),
 ('harborlights', 'movie', 'harbor lights', NULL, 7006, 'Harbor Lights', 2016, 1.0, 'HIGH');
INSERT INTO tmdb_details (tmdbId, kind, title, year, releaseDate, originalLang, posterPath, backdropPath, overview, rating, runtimeMinutes, genres, directors, cast) VALUES
 (7001, 'movie', 'The Long Harbor', 2021, '2021-05-01', 'en', '/p7001.jpg', NULL, 'A harbour pilot guides one last ship home.', 7.8, 124, 'Drama', 'Ana Vale', 'Ray Moss, Ida Lind'),
 (7003, 'movie', 'Quiet Meridian', 2019, '2019-02-11', 'en', '/p7003.jpg', NULL, 'Two mapmakers cross a silent desert.', 6.9, 101, 'Adventure, Drama', 'Tom Reyes', 'Lia Park'),
 (7004, 'movie', 'Paper Lanterns', 2023, '2023-09-20', 'en', '/p7004.jpg', NULL, 'A festival night in a river town.', 8.1, 96, 'Comedy', 'Mei Sato', 'Jun Ito'),
 (7005, 'movie', 'North of Ember', 1998, '1998-11-03', 'en', '/p7005.jpg', NULL, 'A fire lookout finds a map.', 5.4, 110, 'Thriller', 'Karl Ost', 'Eva Berg'),
 (7006, 'movie', 'Harbor Lights', 2016, '2016-04-02', 'en', '/p7006.jpg', NULL, 'The pilot''s first season on the water.', 7.2, 98, 'Drama', 'Ana Vale', 'Noor Aziz');
INSERT INTO browse_index (kind, lang, tmdbId, streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview, releaseDate, genres, quality, brand) VALUES
 ('movie', 'US', 7001, 9001, 'The Long Harbor (2021)', 'The Long Harbor', NULL, NULL, 7.8, 2021, 'A harbour pilot guides one last ship home.', '2021-05-01', 'Drama', 3, NULL),
 ('movie', 'US', 7003, 9003, 'Quiet Meridian', 'Quiet Meridian', NULL, NULL, 6.9, 2019, 'Two mapmakers cross a silent desert.', '2019-02-11', 'Adventure, Drama', 3, NULL),
 ('movie', 'US', 7004, 9004, 'Paper Lanterns', 'Paper Lanterns', NULL, NULL, 8.1, 2023, 'A festival night in a river town.', '2023-09-20', 'Comedy', 2, NULL),
 ('movie', 'US', 7005, 9005, 'North of Ember', 'North of Ember', NULL, NULL, 5.4, 1998, 'A fire lookout finds a map.', '1998-11-03', 'Thriller', 2, NULL);
-- The browse rows' search documents, as the index write fills them (writeBrowseIndex): under the row's id, its TMDB
-- title and name, and its directors and cast.
INSERT INTO search_docs (rowid, title, people)
SELECT b.id, b.tmdbTitle || ' ' || b.name, NULLIF(TRIM(COALESCE(d.directors, '') || ' ' || COALESCE(d."cast", '')), '')
  FROM browse_index b LEFT JOIN tmdb_details d ON d.tmdbId = b.tmdbId AND d.kind = b.kind
 WHERE b.streamId BETWEEN 9001 AND 9099;
INSERT INTO hero_shelf (kind, lang, rank, streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview, releaseDate) VALUES
 ('movie', 'US', 1, 9001, 'The Long Harbor (2021)', 'The Long Harbor', NULL, NULL, 7.8, 2021, 'A harbour pilot guides one last ship home.', '2021-05-01');
INSERT INTO world_shelf (kind, lang, shelf, rank, streamId, name, tmdbTitle, posterPath, backdropPath, rating, year, overview) VALUES
 ('movie', 'US', 'fourk', 1, 9003, 'Quiet Meridian', 'Quiet Meridian', NULL, NULL, 6.9, 2019, NULL),
 ('movie', 'US', 'fourk', 2, 9001, 'The Long Harbor (2021)', 'The Long Harbor', NULL, NULL, 7.8, 2021, NULL);
