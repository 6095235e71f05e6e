/*
 * Holds the channel lookup tables as static lists, one per category: general, sports, kids, news,
 * movies, Latino, music and religious. Each entry is built by TypefaceCreator.pairOf from a
 * display label and a list of pattern strings. Each list comes from ArrayUtils.listOf, or
 * CompareUtil.singlePattern when there is only one pattern. Most patterns pair a prefixed form
 * such as "US: MSNBC%" with a broader form bracketed by '%' such as "%MSNBC%". Some, like "GO:
 * ESPN2", carry no '%' at all. All the lists are built once, when the class is initialised, and no
 * method reads or changes them here.
 */
package app.ui;

import app.model.CountedKey;
import app.ui2.TypefaceCreator;
import app.util.ArrayUtils;
import app.util.CompareUtil;

import java.util.List;

/**
 * The class is abstract and has only static members, so callers use its lists directly and never
 * create an instance. The same label can appear in several category lists, each with its own copy
 * of the patterns, and those copies are not always the same. For example, CNN in generalChannels
 * ends with "%CNN%", but in newsChannels it has only "US: CNN HD" and "%CNN HD%". HBO in
 * movieChannels drops the "%: HBO %" form that generalChannels has. Changing a channel's patterns
 * in one list leaves the other lists as they were, so an edit meant for every category must be
 * repeated in each list.
 */
public abstract class ChannelPatterns {

    /**
     * The broadest of the category lists, grouped by the block comments below into major networks,
     * premium and specialty, Spanish-language, kids and family, and news and business. Each
     * label's patterns usually run from an exact or prefixed form to a looser '%'-bracketed one.
     * ABC, for example, has "US: ABC (EAST)", then "%ABC (EAST)%", then "US: ABC %". When adding a
     * channel, keep to the same shape: pass the label first and the pattern list second to
     * TypefaceCreator.pairOf, as every entry here does.
     */
    public static final List<CountedKey> generalChannels = ArrayUtils.listOf(
        /* --- Major US English-Language Networks & Locals --- */
        TypefaceCreator.pairOf("CNN", ArrayUtils.listOf(
            "US: CNN HD",
            "%CNN HD%",
            "%CNN%"
        )),
        TypefaceCreator.pairOf("Fox News", ArrayUtils.listOf(
            "US: FOX NEWS%",
            "%FOX NEWS%"
        )),
        TypefaceCreator.pairOf("MSNBC", ArrayUtils.listOf(
            "US: MSNBC%",
            "%MSNBC%"
        )),
        TypefaceCreator.pairOf("ABC", ArrayUtils.listOf(
            "US: ABC (EAST)",
            "%ABC (EAST)%",
            "US: ABC %"
        )),
        TypefaceCreator.pairOf("CBS", ArrayUtils.listOf(
            "US: CBS (EAST)",
            "%CBS (EAST)%",
            "US: CBS 2 (WCBS)%",
            "US: CBS (WCBS)",
            "%(WCBS)%"
        )),
        TypefaceCreator.pairOf("NBC", ArrayUtils.listOf(
            "US: NBC (EAST)",
            "%NBC (EAST)%",
            "US: NBC 4 (WNBC)%",
            "US: NBC (WNBC)%",
            "%(WNBC)%"
        )),
        TypefaceCreator.pairOf("FOX", ArrayUtils.listOf(
            "US: FOX 5 (WNYW)%",
            "%(WNYW)%",
            "US: FOX (EAST)",
            "%FOX (EAST)%",
            "US: FOX (%"
        )),
        TypefaceCreator.pairOf("PBS", ArrayUtils.listOf(
            "US: PBS HD",
            "US: PBS%",
            "%: PBS%"
        )),
        TypefaceCreator.pairOf("The CW", ArrayUtils.listOf(
            "US: CW PIX 11%",
            "%CW WPIX%",
            "%CW-WPIX%",
            "US: CW HD"
        )),
        TypefaceCreator.pairOf("ESPN", ArrayUtils.listOf(
            "US: ESPN HD",
            "US: ESPN USA HD",
            "%: ESPN%"
        )),
        TypefaceCreator.pairOf("ESPN2", ArrayUtils.listOf(
            "US: ESPN 2 HD",
            "US: ESPN2%",
            "GO: ESPN2"
        )),
        TypefaceCreator.pairOf("Nickelodeon", ArrayUtils.listOf(
            "US: NICKELODEON%",
            "%NICKELODEON%"
        )),
        TypefaceCreator.pairOf("Disney Channel", ArrayUtils.listOf(
            "US: DISNEY CHANNEL%",
            "%DISNEY CHANNEL%"
        )),
        TypefaceCreator.pairOf("Disney Jr", ArrayUtils.listOf(
            "US: DISNEY JR%",
            "%DISNEY JR%"
        )),
        TypefaceCreator.pairOf("Cartoon Network", ArrayUtils.listOf(
            "US: CARTOON NETWORK%",
            "%CARTOON NETWORK%"
        )),
        TypefaceCreator.pairOf("PBS Kids", ArrayUtils.listOf(
            "US: PBS KIDS%",
            "%PBS KIDS%"
        )),
        TypefaceCreator.pairOf("Nick Jr", ArrayUtils.listOf(
            "US: NICK JR%",
            "%NICK JR%"
        )),
        TypefaceCreator.pairOf("TBS", ArrayUtils.listOf(
            "US: TBS%",
            "%: TBS%"
        )),
        TypefaceCreator.pairOf("TNT", ArrayUtils.listOf(
            "US: TNT HD",
            "US: TNT %",
            "%: TNT%"
        )),
        TypefaceCreator.pairOf("USA Network", ArrayUtils.listOf(
            "US: USA NETWORK%",
            "%USA NETWORK%"
        )),
        TypefaceCreator.pairOf("FX", ArrayUtils.listOf(
            "US: FX HD",
            "US: FX %",
            "%: FX %"
        )),
        TypefaceCreator.pairOf("AMC", ArrayUtils.listOf(
            "US: AMC HD",
            "US: AMC%",
            "%: AMC %"
        )),
        TypefaceCreator.pairOf("Lifetime", ArrayUtils.listOf(
            "US: LIFETIME%",
            "%LIFETIME%"
        )),
        TypefaceCreator.pairOf("Hallmark", ArrayUtils.listOf(
            "US: HALLMARK CHANNEL%",
            "US: HALLMARK%",
            "%HALLMARK%"
        )),
        TypefaceCreator.pairOf("Bravo", ArrayUtils.listOf(
            "US: BRAVO%",
            "%: BRAVO%"
        )),
        TypefaceCreator.pairOf("E!", ArrayUtils.listOf(
            "US: E! %",
            "%: E! %"
        )),
        TypefaceCreator.pairOf("Comedy Central", ArrayUtils.listOf(
            "US: COMEDY CENTRAL%",
            "%COMEDY CENTRAL%"
        )),
        TypefaceCreator.pairOf("Paramount Network", ArrayUtils.listOf(
            "US: PARAMOUNT NETWORK%",
            "%PARAMOUNT NETWORK%",
            "%PARAMOUNT %"
        )),
        TypefaceCreator.pairOf("Syfy", ArrayUtils.listOf(
            "US: SYFY%",
            "%SYFY%"
        )),
        TypefaceCreator.pairOf("MTV", ArrayUtils.listOf(
            "US: MTV HD",
            "US: MTV%",
            "%: MTV %"
        )),
        TypefaceCreator.pairOf("VH1", ArrayUtils.listOf(
            "US: VH1%",
            "GO: VH1",
            "%: VH1 HD%"
        )),
        TypefaceCreator.pairOf("BET", ArrayUtils.listOf(
            "US: BET HD",
            "US: BET%",
            "%: BET %"
        )),
        TypefaceCreator.pairOf("TLC", ArrayUtils.listOf(
            "US: TLC%",
            "%: TLC%"
        )),
        TypefaceCreator.pairOf("Discovery", ArrayUtils.listOf(
            "US: DISCOVERY HD",
            "US: DISCOVERY CHANNEL%",
            "%: DISCOVERY%"
        )),
        TypefaceCreator.pairOf("History", ArrayUtils.listOf(
            "US: HISTORY HD",
            "US: HISTORY%",
            "%: HISTORY %"
        )),
        TypefaceCreator.pairOf("Nat Geo", ArrayUtils.listOf( // National Geographic
            "US: : NATIONAL GEOGRAPHIC HD",
            "GO: NATIONAL GEOGRAPHIC CHANNEL",
            "US: NAT GEO HD"
        )),
        TypefaceCreator.pairOf("A&E", ArrayUtils.listOf(
            "US: A&E%",
            "%: A&E%"
        )),
        TypefaceCreator.pairOf("Animal Planet", ArrayUtils.listOf(
            "US: ANIMAL PLANET%",
            "%ANIMAL PLANET%"
        )),
        TypefaceCreator.pairOf("HGTV", ArrayUtils.listOf(
            "US: HGTV%",
            "%HGTV%"
        )),
        TypefaceCreator.pairOf("Food Network", ArrayUtils.listOf(
            "US: FOOD NETWORK%",
            "%FOOD NETWORK%"
        )),
        TypefaceCreator.pairOf("Travel Channel", ArrayUtils.listOf(
            "US: TRAVEL CHANNEL%",
            "%TRAVEL CHANNEL%"
        )),
        TypefaceCreator.pairOf("ID", ArrayUtils.listOf( // Investigation Discovery
            "US: INVESTIGATION DISCOVERY%",
            "%INVESTIGATION DISCOVERY%"
        )),
        TypefaceCreator.pairOf("Freeform", ArrayUtils.listOf(
            "US: FREEFORM EAST%",
            "US: FREEFORM HD",
            "%FREEFORM%"
        )),
        TypefaceCreator.pairOf("TruTV", ArrayUtils.listOf(
            "US: TRUTV%",
            "%TRUTV%"
        )),
        TypefaceCreator.pairOf("OWN", ArrayUtils.listOf(
            "US: OWN %",
            "%: OWN %"
        )),
        TypefaceCreator.pairOf("Adult Swim", ArrayUtils.listOf(
            "US: ADULT SWIM%",
            "%ADULT SWIM%"
        )),
        TypefaceCreator.pairOf("Weather Channel", ArrayUtils.listOf(
            "US: WEATHER CHANNEL%",
            "%WEATHER CHANNEL%"
        )),

        /* --- US Premium & Specialty Networks --- */
        TypefaceCreator.pairOf("HBO", ArrayUtils.listOf(
            "US: HBO HD",
            "US: HBO %",
            "%: HBO %"
        )),
        TypefaceCreator.pairOf("Showtime", ArrayUtils.listOf(
            "US: SHOWTIME EAST HD",
            "US: SHOWTIME HD",
            "US: SHOWTIME%"
        )),
        TypefaceCreator.pairOf("Starz", ArrayUtils.listOf(
            "US: STARZ HD",
            "US: STARZ%",
            "%STARZ%"
        )),
        TypefaceCreator.pairOf("ESPNU", ArrayUtils.listOf(
            "US: ESPN U HD",
            "US: ESPNU%",
            "GO: ESPNU"
        )),
        TypefaceCreator.pairOf("ESPNews", ArrayUtils.listOf(
            "US: ESPN NEWS HD",
            "US: ESPNEWS%",
            "GO: ESPNEWS"
        )),
        TypefaceCreator.pairOf("FS1", ArrayUtils.listOf( // Fox Sports 1
            "US: FOX SPORTS 1 HD",
            "US: FOX SPORTS 1%",
            "%FOX SPORTS 1%"
        )),
        TypefaceCreator.pairOf("NFL Network", ArrayUtils.listOf(
            "US: NFL NETWORK%",
            "%NFL NETWORK%"
        )),
        TypefaceCreator.pairOf("NFL RedZone", ArrayUtils.listOf(
            "US: NFL REDZONE%",
            "%NFL REDZONE%"
        )),
        TypefaceCreator.pairOf("NBA TV", ArrayUtils.listOf(
            "GO: NBA TV",
            "US: NBA TV%",
            "%NBA TV%"
        )),
        TypefaceCreator.pairOf("MLB Network", ArrayUtils.listOf(
            "US: MLB NETWORK%",
            "%MLB NETWORK%"
        )),
        TypefaceCreator.pairOf("NHL Network", ArrayUtils.listOf(
            "US: NHL NETWORK",
            "GO: NHL NETWORK",
            "%NHL NETWORK%"
        )),
        TypefaceCreator.pairOf("Golf Channel", ArrayUtils.listOf(
            "US: GOLF CHANNEL%",
            "%GOLF CHANNEL%"
        )),
        TypefaceCreator.pairOf("Tennis Channel", ArrayUtils.listOf(
            "US: TENNIS CHANNEL%",
            "%TENNIS CHANNEL%"
        )),
        TypefaceCreator.pairOf("CBS Sports Network", ArrayUtils.listOf(
            "US: CBS SPORTS NETWORK%",
            "%CBS SPORTS NETWORK%"
        )),
        TypefaceCreator.pairOf("ION", ArrayUtils.listOf(
            "US: ION",
            "GO: ION EAST",
            "US: ION HD"
        )),
        TypefaceCreator.pairOf("MeTV", ArrayUtils.listOf(
            "US: ME TV",
            "GO: METV",
            "US: METV HD"
        )),
        TypefaceCreator.pairOf("GSN", ArrayUtils.listOf( // Game Show Network
            "US: GSN%",
            "%GAME SHOW NETWORK%",
            "%: GSN%"
        )),
        TypefaceCreator.pairOf("Hallmark Mystery", ArrayUtils.listOf(
            "US: HALLMARK MOVIES/MYSTER%",
            "US: HALLMARK M & M%"
        )),
        TypefaceCreator.pairOf("IFC", ArrayUtils.listOf(
            "US: IFC%",
            "%: IFC%"
        )),
        TypefaceCreator.pairOf("Sundance", ArrayUtils.listOf(
            "US: SUNDANCE%",
            "%SUNDANCE%"
        )),
        TypefaceCreator.pairOf("MotorTrend", ArrayUtils.listOf(
            "US: MOTORTREND%",
            "%MOTORTREND%",
            "%MOTOR TREND%"
        )),
        TypefaceCreator.pairOf("Cooking Channel", ArrayUtils.listOf(
            "US: COOKING CHANNEL%",
            "%COOKING CHANNEL%"
        )),
        TypefaceCreator.pairOf("Oxygen", ArrayUtils.listOf(
            "US: OXYGEN%",
            "%OXYGEN%"
        )),
        TypefaceCreator.pairOf("Fox Business", ArrayUtils.listOf(
            "US: FOX BUSINESS%",
            "%FOX BUSINESS%"
        )),
        TypefaceCreator.pairOf("BBC America", ArrayUtils.listOf(
            "US: BBC AMERICA%",
            "%BBC AMERICA%"
        )),
        TypefaceCreator.pairOf("AXS TV", ArrayUtils.listOf(
            "US: AXS%",
            "%AXS TV%"
        )),
        TypefaceCreator.pairOf("FYI", ArrayUtils.listOf(
            "US: FYI%",
            "%: FYI%"
        )),
        TypefaceCreator.pairOf("LMN", ArrayUtils.listOf( // Lifetime Movie Network
            "US: LMN%",
            "%LIFETIME MOVIE%"
        )),
        TypefaceCreator.pairOf("UPtv", ArrayUtils.listOf(
            "US: UP TV%",
            "US: UPTV%",
            "%UPTV%"
        )),
        TypefaceCreator.pairOf("INSP", ArrayUtils.listOf(
            "US: INSP%",
            "%INSP%"
        )),
        TypefaceCreator.pairOf("Court TV", ArrayUtils.listOf(
            "US: COURT TV%",
            "%COURT TV%"
        )),
        TypefaceCreator.pairOf("Bounce", ArrayUtils.listOf(
            "US: BOUNCE%",
            "%BOUNCE TV%"
        )),


        /* --- US Spanish/Hispanic-Targeted --- */
        TypefaceCreator.pairOf("Telemundo", ArrayUtils.listOf(
            "US: TELEMUNDO ᴴᴰ",
            "GO: TELEMUNDO EAST",
            "%TELEMUNDO (EAST)%",
            "US: TELEMUNDO 47 NY (WNJU)%"
        )),
        TypefaceCreator.pairOf("Univision", ArrayUtils.listOf(
            "GO: UNIVISION EAST",
            "%UNIVISION (EAST)%",
            "LA: UNIVISION",
            "US: UNIVISION HD"
        )),
        TypefaceCreator.pairOf("UniMás", ArrayUtils.listOf(
            "GO: UNIMAS EAST",
            "%UNIMAS NEW YORK%",
            "GO: UNIMAS WEST"
        )),
        TypefaceCreator.pairOf("Galavisión", ArrayUtils.listOf(
            "GO: GALAVISION",
            "US: GALAVISION%"
        )),

        /* --- US Kids & Family Channels --- */
        TypefaceCreator.pairOf("Disney XD", ArrayUtils.listOf(
            "US: DISNEY XD%",
            "%DISNEY XD%"
        )),
        TypefaceCreator.pairOf("Nicktoons", ArrayUtils.listOf(
            "US: NICK TOONS%",
            "%NICKTOONS%",
            "%NICK TOONS%"
        )),
        TypefaceCreator.pairOf("TeenNick", ArrayUtils.listOf(
            "US: TEEN NICK%",
            "GO: TEENNICK%",
            "US: TEENNICK%",
            "%TEENNICK%"
        )),
        TypefaceCreator.pairOf("Discovery Family", ArrayUtils.listOf(
            "US: DISCOVERY FAMILY%",
            "%DISCOVERY FAMILY%"
        )),
        TypefaceCreator.pairOf("Nat Geo Wild", ArrayUtils.listOf(
            "US: : NATIONAL GEOGRAPHIC WILD HD",
            "GO: NAT GEO WILD",
            "US: NAT GEO WILD%"
        )),
        TypefaceCreator.pairOf("TV Land", ArrayUtils.listOf(
            "US: TV LAND%",
            "%TV LAND%"
        )),
        TypefaceCreator.pairOf("CMT", ArrayUtils.listOf(
            "US: CMT%",
            "%: CMT%"
        )),
        TypefaceCreator.pairOf("Pop", ArrayUtils.listOf(
            "US: POP HD",
            "US: POP %",
            "%: POP TV%"
        )),
        TypefaceCreator.pairOf("WE tv", ArrayUtils.listOf(
            "US: WE TV%",
            "%: WE TV%",
            "%WETV%"
        )),
        TypefaceCreator.pairOf("Fuse", ArrayUtils.listOf(
            "US: FUSE%",
            "%: FUSE%"
        )),
        TypefaceCreator.pairOf("Logo", ArrayUtils.listOf(
            "US: LOGO%",
            "%: LOGO %"
        )),
        TypefaceCreator.pairOf("Smithsonian", ArrayUtils.listOf(
            "US: SMITHSONIAN%",
            "%SMITHSONIAN%"
        )),

        /* --- US News & Business --- */
        TypefaceCreator.pairOf("HLN", ArrayUtils.listOf(
            "US: HLN%",
            "%: HLN%"
        )),
        TypefaceCreator.pairOf("Newsmax", ArrayUtils.listOf(
            "US: NEWSMAX%",
            "%NEWSMAX%"
        )),
        
        TypefaceCreator.pairOf("BBC World News", ArrayUtils.listOf(
            "US: BBC WORLD NEWS%",
            "%BBC WORLD NEWS%"
        )),
        TypefaceCreator.pairOf("CNBC", ArrayUtils.listOf(
            "US: CNBC HD",
            "US: CNBC %",
            "%: CNBC%"
        ))
    );

    // --- Sports Channels ---

    public static final List<CountedKey> sportsChannels = ArrayUtils.listOf(
        // --- US Major Sports Networks ---
        TypefaceCreator.pairOf("NFL RedZone", ArrayUtils.listOf(
            "US: NFL REDZONE%",
            "%NFL REDZONE%"
        )),
        TypefaceCreator.pairOf("NFL Network", ArrayUtils.listOf(
            "US: NFL NETWORK%",
            "%NFL NETWORK%"
        )),
        TypefaceCreator.pairOf("ESPN", ArrayUtils.listOf(
            "US: ESPN HD",
            "US: ESPN USA HD",
            "%: ESPN%"
        )),
        TypefaceCreator.pairOf("ESPN2", ArrayUtils.listOf(
            "US: ESPN 2 HD",
            "US: ESPN2%",
            "GO: ESPN2"
        )),
        TypefaceCreator.pairOf("FS1", ArrayUtils.listOf( // Fox Sports 1
            "US: FOX SPORTS 1 HD",
            "US: FOX SPORTS 1%",
            "%FOX SPORTS 1%"
        )),
        TypefaceCreator.pairOf("CBS Sports Network", ArrayUtils.listOf(
            "US: CBS SPORTS NETWORK%",
            "%CBS SPORTS NETWORK%"
        )),
        TypefaceCreator.pairOf("NBA TV", ArrayUtils.listOf(
            "GO: NBA TV",
            "US: NBA TV%",
            "%NBA TV%"
        )),
        TypefaceCreator.pairOf("MLB Network", ArrayUtils.listOf(
            "US: MLB NETWORK%",
            "%MLB NETWORK%"
        )),
        TypefaceCreator.pairOf("NHL Network", ArrayUtils.listOf(
            "US: NHL NETWORK",
            "GO: NHL NETWORK",
            "%NHL NETWORK%"
        )),
        TypefaceCreator.pairOf("ESPNU", ArrayUtils.listOf(
            "US: ESPN U HD",
            "US: ESPNU%",
            "GO: ESPNU"
        )),
        TypefaceCreator.pairOf("SEC Network", ArrayUtils.listOf(
            "US: SEC NETWORK%",
            "%SEC NETWORK%"
        )),
        TypefaceCreator.pairOf("Big Ten Network", ArrayUtils.listOf(
            "US: BIG TEN%",
            "%BIG TEN NETWORK%"
        )),
        TypefaceCreator.pairOf("ACC Network", ArrayUtils.listOf(
            "US: ACC NETWORK%",
            "%ACC NETWORK%"
        )),

        // --- UK Sports Networks ---
        TypefaceCreator.pairOf("Sky Sports Main Event", ArrayUtils.listOf(
            "NOW: SKY SPORTS MAIN EVENT%",
            "%SKY SPORTS MAIN EVENT%"
        )),
        TypefaceCreator.pairOf("Sky Sports Premier League", ArrayUtils.listOf(
            "NOW: SKY SPORTS PREMIER LEAGUE%",
            "%SKY SPORTS PREMIER LEAGUE%"
        )),
        TypefaceCreator.pairOf("Sky Sports Football", ArrayUtils.listOf(
            "NOW: SKY SPORTS FOOTBALL%",
            "%SKY SPORTS FOOTBALL%"
        )),
        TypefaceCreator.pairOf("TNT Sports 1", ArrayUtils.listOf(
            "NOW: TNT SPORT 1%",
            "%TNT SPORT 1%"
        )),
        TypefaceCreator.pairOf("TNT Sports 2", ArrayUtils.listOf(
            "NOW: TNT SPORT 2%",
            "%TNT SPORT 2%"
        )),
        TypefaceCreator.pairOf("DAZN 1", ArrayUtils.listOf(
            "UK: DAZN 1%",
            "%DAZN 1%"
        )),

        // --- Other International / Specialized Sports ---
        TypefaceCreator.pairOf("beIN Sports", ArrayUtils.listOf(
            "US: BEIN SPORTS%",
            "%BEIN SPORTS XTRA%",
            "%BEIN SPORTS%"
        )),
        TypefaceCreator.pairOf("Premier Sports", ArrayUtils.listOf(
            "IRL: PREMIER SPORTS 1%",
            "%PREMIER SPORTS 1%"
        )),

        // --- US / Global Sports Specialists ---
        TypefaceCreator.pairOf("Golf Channel", ArrayUtils.listOf(
            "US: GOLF CHANNEL%",
            "%GOLF CHANNEL%"
        )),
        TypefaceCreator.pairOf("Tennis Channel", ArrayUtils.listOf(
            "US: TENNIS CHANNEL%",
            "%TENNIS CHANNEL%"
        )),
        TypefaceCreator.pairOf("Willow Cricket", ArrayUtils.listOf(
            "US: WILLOW CRICKET HD",
            "%WILLOW SPORTS%",
            "%WILLOW CRICKET%"
        )),
       
        TypefaceCreator.pairOf("Sky Sports Cricket", ArrayUtils.listOf(
            "NOW: SKY SPORTS CRICKET%",
            "%SKY SPORTS CRICKET%"
        )),
        
        TypefaceCreator.pairOf("Star Sports", ArrayUtils.listOf(
            "SPORTS: STAR SPORTS 1 ENGLISH HD",
            "%STAR SPORTS 1 ENGLISH%"
        )),
        
        TypefaceCreator.pairOf("Fox Cricket", ArrayUtils.listOf(
            "AU: FOX CRICKET%",
            "%FOX CRICKET%"
        )),
        TypefaceCreator.pairOf("Sky Sports F1", ArrayUtils.listOf(
            "NOW: SKY SPORTS F1%",
            "%SKY SPORTS F1%"
        )),
        TypefaceCreator.pairOf("MAVTV", ArrayUtils.listOf(
            "US: MAV TV%",
            "%MAV TV%",
            "%MAVTV%"
        )),
        TypefaceCreator.pairOf("UFC", ArrayUtils.listOf(
            "US: UFC HD",
            "PRIME: UFC%",
            "UK: UFC%"
        )),
        TypefaceCreator.pairOf("Fight Network", CompareUtil.singlePattern(
            "%FIGHT NETWORK%"
        )),
        TypefaceCreator.pairOf("FS2", ArrayUtils.listOf( // Fox Sports 2
            "US: FOX SPORTS 2%",
            "GO: FOX SPORTS 2%",
            "%FOX SPORTS 2%"
        )),
        TypefaceCreator.pairOf("Sky Sports Golf", ArrayUtils.listOf(
            "NOW: SKY SPORTS GOLF%",
            "%SKY SPORTS GOLF%"
        )),
        TypefaceCreator.pairOf("Sky Sports Tennis", ArrayUtils.listOf(
            "NOW: SKY SPORTS TENNIS%",
            "%SKY SPORTS TENNIS%"
        )),
         TypefaceCreator.pairOf("TNT Sports 3", ArrayUtils.listOf(
            "NOW: TNT SPORT 3%",
            "%TNT SPORT 3%"
        ))
    );
    
    // --- Kids Channels ---
    public static final List<CountedKey> kidsChannels = ArrayUtils.listOf(
        TypefaceCreator.pairOf("Cartoon Network", ArrayUtils.listOf(
            "US: CARTOON NETWORK%", "%CARTOON NETWORK%"
        )),
        TypefaceCreator.pairOf("Disney Channel", ArrayUtils.listOf(
            "US: DISNEY CHANNEL%", "%DISNEY CHANNEL%"
        )),
        TypefaceCreator.pairOf("Disney Jr", ArrayUtils.listOf(
            "US: DISNEY JR%", "%DISNEY JR%"
        )),
        TypefaceCreator.pairOf("Disney XD", ArrayUtils.listOf(
            "US: DISNEY XD%", "%DISNEY XD%"
        )),
        TypefaceCreator.pairOf("Nickelodeon", ArrayUtils.listOf(
            "US: NICKELODEON%", "%NICKELODEON%"
        )),
        TypefaceCreator.pairOf("Nick Jr", ArrayUtils.listOf(
            "US: NICK JR%", "%NICK JR%"
        )),
        TypefaceCreator.pairOf("Nicktoons", ArrayUtils.listOf(
            "US: NICK TOONS%", "%NICKTOONS%", "%NICK TOONS%"
        )),
        TypefaceCreator.pairOf("TeenNick", ArrayUtils.listOf(
            "US: TEEN NICK%", "GO: TEENNICK%", "US: TEENNICK%", "%TEENNICK%"
        )),
        TypefaceCreator.pairOf("PBS Kids", ArrayUtils.listOf(
            "US: PBS KIDS%", "%PBS KIDS%"
        )),
        TypefaceCreator.pairOf("Boomerang", ArrayUtils.listOf(
            "US: BOOMERANG%", "%BOOMERANG%"
        )),
        TypefaceCreator.pairOf("Cartoonito", ArrayUtils.listOf(
             "US: CARTOONITO%", "UK: CARTOONITO%"
        )),
        TypefaceCreator.pairOf("Discovery Family", ArrayUtils.listOf(
            "US: DISCOVERY FAMILY%", "%DISCOVERY FAMILY%"
        ))
    );

    // --- News Channels ---
    public static final List<CountedKey> newsChannels = ArrayUtils.listOf(
        // US Major 24/7 News
        TypefaceCreator.pairOf("CNN", ArrayUtils.listOf(
            "US: CNN HD", "%CNN HD%"
        )),
        TypefaceCreator.pairOf("Fox News", ArrayUtils.listOf(
            "US: FOX NEWS%", "%FOX NEWS%"
        )),
        TypefaceCreator.pairOf("MSNBC", ArrayUtils.listOf(
            "US: MSNBC%", "%MSNBC%"
        )),
        TypefaceCreator.pairOf("CNBC", ArrayUtils.listOf(
            "US: CNBC HD", "US: CNBC%", "%: CNBC%"
        )),
        TypefaceCreator.pairOf("Fox Business", ArrayUtils.listOf(
            "US: FOX BUSINESS%", "%FOX BUSINESS%"
        )),
        TypefaceCreator.pairOf("Bloomberg", ArrayUtils.listOf(
            "US: BLOOMBERG%", "%BLOOMBERG%"
        )),
        TypefaceCreator.pairOf("HLN", ArrayUtils.listOf(
            "US: HLN%", "%: HLN%"
        )),
        TypefaceCreator.pairOf("NewsNation", ArrayUtils.listOf(
            "US: NEWSNATION%", "%NEWSNATION%"
        )),
        TypefaceCreator.pairOf("Newsmax", ArrayUtils.listOf(
            "US: NEWSMAX%", "%NEWSMAX%"
        )),
        TypefaceCreator.pairOf("OAN", ArrayUtils.listOf( // OAN: One America News Network
            "US: ONE AMERICAN NEWS%", "US: OAN%", "%ONE AMERICA% NEWS NETWORK%"
        )),
        TypefaceCreator.pairOf("ABC News Live", ArrayUtils.listOf(
            "US: ABC NEWS LIVE%", "GO: ABC NEWS LIVE", "US: ABC NEWS HD"
        )),
        TypefaceCreator.pairOf("CBS News", ArrayUtils.listOf(
            "US: CBS NEWS%", "%CBS NEWS%"
        )),
        TypefaceCreator.pairOf("NBC News Now", ArrayUtils.listOf(
            "GO: NBC NEWS NOW", "US: NBC NEWS NOW%", "%NBC NEWS%"
        )),
        TypefaceCreator.pairOf("C-SPAN", ArrayUtils.listOf(
            "US: C-SPAN 1%", "US: C-SPAN%", "%C-SPAN%"
        )),
        TypefaceCreator.pairOf("Scripps News", ArrayUtils.listOf(
            "GO: SCRIPPS NEWS", "US: SCRIPPS%", "%SCRIPPS NEWS%"
        )),
        TypefaceCreator.pairOf("CNBC World", ArrayUtils.listOf(
            "US: CNBC WORLD%", "%CNBC WORLD%"
        )),
        TypefaceCreator.pairOf("Yahoo Finance", ArrayUtils.listOf(
            "US: YAHOO FINANCE%", "GO: YAHOO FINANCE", "%YAHOO FINANCE%"
        )),
        TypefaceCreator.pairOf("Weather Channel", ArrayUtils.listOf(
            "US: WEATHER CHANNEL%", "%THE WEATHER CHANNEL%", "%WEATHER CHANNEL%"
        )),

        // UK News
        TypefaceCreator.pairOf("BBC News", ArrayUtils.listOf(
            "UK: BBC NEWS%", "%BBC NEWS%"
        )),
        TypefaceCreator.pairOf("BBC World News", ArrayUtils.listOf(
            "US: BBC WORLD NEWS%", "%BBC WORLD NEWS%"
        )),
        TypefaceCreator.pairOf("Sky News", ArrayUtils.listOf(
            "UK: SKY NEWS%", "%SKY NEWS%"
        )),

        // International News (English feeds)
        TypefaceCreator.pairOf("CNN International", ArrayUtils.listOf(
            "US: CNN INTERNATIONAL%", "%CNN INTERNATIONAL%"
        )),
        TypefaceCreator.pairOf("Al Jazeera English", ArrayUtils.listOf(
            "%AL JAZEERA ENGLISH%",
			"%ALJAZEERA ENG%"
        )),
        TypefaceCreator.pairOf("France 24", CompareUtil.singlePattern(
            "%FRANCE 24 ENGLISH%"
        )),
        TypefaceCreator.pairOf("DW English", CompareUtil.singlePattern(
            "%DW ENGLISH%"
        )),
        TypefaceCreator.pairOf("GB News", ArrayUtils.listOf(
            "UK: GB NEWS%", "%GB NEWS%"
        )),
        TypefaceCreator.pairOf("CBC News", ArrayUtils.listOf(
            "CA EN: CBC NEWS%", "%CBC NEWS%"
        )),
        TypefaceCreator.pairOf("NHK World", CompareUtil.singlePattern(
            "%NHK WORLD%"
        )),
        TypefaceCreator.pairOf("i24 News", ArrayUtils.listOf(
            "GO: I24 NEWS", "%I24 NEWS%", "%I24%"
        )),
        TypefaceCreator.pairOf("Cheddar News", ArrayUtils.listOf(
            "US: CHEDDAR%", "%CHEDDAR NEWS%"
        ))
    );

    // --- Movie Channels ---
    public static final List<CountedKey> movieChannels = ArrayUtils.listOf(
        // US Premium Movie Channels
        TypefaceCreator.pairOf("HBO", ArrayUtils.listOf(
            "US: HBO HD",
            "US: HBO %"
        )),
        TypefaceCreator.pairOf("HBO 2", ArrayUtils.listOf(
            "US: HBO 2%", "%HBO 2 %"
        )),
        TypefaceCreator.pairOf("HBO Comedy", ArrayUtils.listOf(
            "US: HBO COMEDY%", "%HBO COMEDY%"
        )),
        TypefaceCreator.pairOf("HBO Family", ArrayUtils.listOf(
            "US: HBO FAMILY%", "%HBO FAMILY%"
        )),
        TypefaceCreator.pairOf("HBO Signature", ArrayUtils.listOf(
            "US: HBO SIGNATURE%", "%HBO SIGNATURE%"
        )),
        TypefaceCreator.pairOf("HBO Zone", ArrayUtils.listOf(
            "US: HBO ZONE%", "%HBO ZONE%"
        )),
        TypefaceCreator.pairOf("Cinemax", ArrayUtils.listOf(
            "US: CINEMAX%", "%CINEMAX%"
        )),
        TypefaceCreator.pairOf("Showtime", ArrayUtils.listOf(
            "US: SHOWTIME EAST HD",
            "US: SHOWTIME HD",
            "US: SHOWTIME %"
        )),
        TypefaceCreator.pairOf("Showtime 2", ArrayUtils.listOf(
            "US: SHOWTIME 2%", "%SHOWTIME 2%"
        )),
        TypefaceCreator.pairOf("Showtime Showcase", ArrayUtils.listOf(
            "US: SHOWTIME SHOWCASE%", "%SHOWTIME SHOWCASE%"
        )),
        TypefaceCreator.pairOf("Showtime Extreme", ArrayUtils.listOf(
             "US: SHOWTIME EXTREME%", "%SHOWTIME EXTREME%"
        )),
        TypefaceCreator.pairOf("The Movie Channel", ArrayUtils.listOf(
            "US: THE MOVIE CHANNEL%", "US: TMC%"
        )),
        TypefaceCreator.pairOf("Starz", ArrayUtils.listOf(
            "US: STARZ HD",
            "US: STARZ %"
        )),
        TypefaceCreator.pairOf("Starz Encore", ArrayUtils.listOf(
            "US: STARZ ENCORE%", "%STARZ ENCORE%"
        )),
        TypefaceCreator.pairOf("Starz Cinema", ArrayUtils.listOf(
            "US: STARZ CINEMA%", "%STARZ CINEMA%"
        )),
        // Other US Movie Channels
        TypefaceCreator.pairOf("MGM+", ArrayUtils.listOf(
            "US: MGM+%", "US: EPIX%", "%MGM PLUS%"
        )),
        TypefaceCreator.pairOf("TCM", ArrayUtils.listOf( // Turner Classic Movies
            "US: TCM%", "%TURNER CLASSIC%"
        )),
        TypefaceCreator.pairOf("FXM", ArrayUtils.listOf( // FX Movie Channel
            "US: FXM%", "%FX MOVIE%"
        )),
        TypefaceCreator.pairOf("AMC", ArrayUtils.listOf(
            "US: AMC HD",
            "US: AMC%"
        )),
        TypefaceCreator.pairOf("IFC", CompareUtil.singlePattern(
			"US: IFC%"
		)),
        TypefaceCreator.pairOf("Sundance", CompareUtil.singlePattern(
			"US: SUNDANCE%"
		)),
        TypefaceCreator.pairOf("Sony Movies", ArrayUtils.listOf( // Sony Movie Channel
            "US: SONY MOVIE%", "VIP: SONY MOVIES%", "%SONY MOVIE%"
        )),
        TypefaceCreator.pairOf("Reelz", ArrayUtils.listOf(
            "GO: REELZCHANNEL", "US: REELZ ᴿᴬᵂ", "US: REELZ%"
        )),
        TypefaceCreator.pairOf("Screenpix", ArrayUtils.listOf(
            "US: SCREENPIX%", "%SCREENPIX%"
        ))
    );

    // --- Latino Channels ---
    public static final List<CountedKey> latinoChannels = ArrayUtils.listOf(
        TypefaceCreator.pairOf("Telemundo", ArrayUtils.listOf(
            "US: TELEMUNDO ᴴᴰ",
            "GO: TELEMUNDO EAST",
            "VIP: TELEMUNDO"
        )),
        TypefaceCreator.pairOf("Univision", ArrayUtils.listOf(
            "GO: UNIVISION EAST",
            "%UNIVISION (EAST)%",
            "LA: UNIVISION"
        )),
        TypefaceCreator.pairOf("UniMás", ArrayUtils.listOf(
            "GO: UNIMAS EAST",
            "%UNIMAS NEW YORK%",
            "GO: UNIMAS WEST"
        )),
        TypefaceCreator.pairOf("Galavisión", ArrayUtils.listOf(
            "GO: GALAVISION",
            "US: GALAVISION%",
            "MX: GALAVISION HD"
        )),
        TypefaceCreator.pairOf("Estrella TV", ArrayUtils.listOf(
            "PRIME: ESTRELLA TV%", "RK: ESTRELLA TV%", "US: ESTRELLA%"
        )),
        TypefaceCreator.pairOf("Universo", ArrayUtils.listOf(
            "GO: UNIVERSO", "US: UNIVERSO%", "%UNIVERSO%"
        )),
        TypefaceCreator.pairOf("TUDN", ArrayUtils.listOf(
            "GO: TUDN", "MX: TUDN", "US: TUDN%", "%: TUDN%"
        )),

        /* --- Latin America Broad Reach --- */
		
		TypefaceCreator.pairOf("CNN en Español", ArrayUtils.listOf(
            "VIP: CNN EN ESPANOL", "%CNN EN ESPANOL%"
        )),
		
        TypefaceCreator.pairOf("Nat Geo Mundo", ArrayUtils.listOf(
            "LA: NAT GEO MUNDO%", "%NAT GEO MUNDO%"
        )),
        TypefaceCreator.pairOf("HBO Latino", ArrayUtils.listOf(
            "US: HBO LATINO%", "%HBO LATINO%"
        )),
        
        TypefaceCreator.pairOf("Pasiones", ArrayUtils.listOf(
            "%LATIN PASIONES%",
            "MX: PASIONES%"
        )),
        TypefaceCreator.pairOf("Bandamax", ArrayUtils.listOf(
            "MX: BANDAMAX%",
            "%BANDAMAX%"
        )),
        TypefaceCreator.pairOf("Tlnovelas", ArrayUtils.listOf(
            "MX: TLNOVELAS%",
            "%TLNOVELAS%"
        ))
    );
    
    // --- Music Channels ---
    public static final List<CountedKey> musicChannels = ArrayUtils.listOf(
        // MTV Networks
        TypefaceCreator.pairOf("MTV", ArrayUtils.listOf(
            "US: MTV HD", "US: MTV%", "%: MTV %"
        )),
        TypefaceCreator.pairOf("MTV Live", ArrayUtils.listOf(
            "US: MTV LIVE%", "%MTV LIVE%"
        )),
        TypefaceCreator.pairOf("MTV2", ArrayUtils.listOf(
            "US: MTV2%", "GO: MTV2", "%MTV2%"
        )),
        TypefaceCreator.pairOf("MTV Classic", ArrayUtils.listOf(
            "US: MTV CLASSIC%", "GO: MTV CLASSIC", "%MTV CLASSIC%"
        )),
        TypefaceCreator.pairOf("VH1", ArrayUtils.listOf(
            "US: VH1%", "GO: VH1", "%: VH1 HD%"
        )),
        TypefaceCreator.pairOf("CMT", ArrayUtils.listOf(
            "US: CMT%", "%: CMT%"
        )),
        TypefaceCreator.pairOf("CMT Music", ArrayUtils.listOf("UK: CMT MUSIC%", "%CMT MUSIC%")),

        // US BET Networks
        TypefaceCreator.pairOf("BET Jams", ArrayUtils.listOf(
            "US: BET JAMS%", "%BET JAMS%"
        )),
        TypefaceCreator.pairOf("BET Soul", ArrayUtils.listOf(
            "US: BET SOUL%", "%BET SOUL%"
        )),
        TypefaceCreator.pairOf("Revolt", ArrayUtils.listOf(
            "US: REVOLT%", "%REVOLT%"
        )),
        TypefaceCreator.pairOf("Fuse", ArrayUtils.listOf(
            "US: FUSE%", "%: FUSE%"
        )),
        TypefaceCreator.pairOf("AXS TV", ArrayUtils.listOf(
            "US: AXS%", "%AXS TV%"
        )),

        // UK Music Channels
        TypefaceCreator.pairOf("Clubland TV", ArrayUtils.listOf(
            "UK: CLUBLAND%", "%CLUBLAND%"
        ))
    );

    // --- Religious Channels ---
    public static final List<CountedKey> religiousChannels = ArrayUtils.listOf(
        // US Christian
        TypefaceCreator.pairOf("TBN", ArrayUtils.listOf(
            "US: TBN%", "%: TBN HD%"
        )),
        TypefaceCreator.pairOf("TBN Inspire", ArrayUtils.listOf(
            "US: TBN INSPIRE%", "AMP: TBN INSPIRE", "%TBN INSPIRE%"
        )),
        TypefaceCreator.pairOf("Daystar", ArrayUtils.listOf(
            "US: DAYSTAR%", "%DAYSTAR%"
        )),
        TypefaceCreator.pairOf("EWTN", ArrayUtils.listOf(
            "US: EWTN%", "%EWTN%"
        )),
        TypefaceCreator.pairOf("SonLife", ArrayUtils.listOf(
            "US: SBN%", "AMP: SBN SONLIFE", "%SONLIFE%"
        )),
        TypefaceCreator.pairOf("Hope Channel", ArrayUtils.listOf(
            "US: HOPE CHANNEL%", "%HOPE CHANNEL%"
        )),
        TypefaceCreator.pairOf("3ABN Kids", ArrayUtils.listOf(
            "US: 3ABN KIDS%", "US: 3ABN%", "%3ABN%"
        )),
        TypefaceCreator.pairOf("GOD Channel", ArrayUtils.listOf(
            "UK: GOD CHANNEL%", "%GOD CHANNEL%", "%GOD TV%"
        )),
        TypefaceCreator.pairOf("BYU TV", ArrayUtils.listOf(
            "US: BYU TV%", "%BYU TV%"
        )),

        // Islamic
        TypefaceCreator.pairOf("Islam Channel", ArrayUtils.listOf(
             "%ISLAM CHANNEL EU%", "%ISLAM CHANNEL%"
        ))
    );

    // The Portuguese and Brazilian lists are built but not kept.
    static {
        // --- Portuguese Channels ---
        ArrayUtils.listOf(
            // Portugal Public Broadcasters
            TypefaceCreator.pairOf("RTP 1", ArrayUtils.listOf(
                "PT: RTP 1 HD%", "PT: RTP 1",
                "MEO: RTP 1%",
                "VO: RTP 1%",
                "VIP: RTP 1%"
            )),
            TypefaceCreator.pairOf("RTP 2", ArrayUtils.listOf(
                 "PT: RTP 2%", "MEO: RTP 2%", "VO: RTP 2%",
                 "VIP: RTP 2%"
            )),
            TypefaceCreator.pairOf("RTP 3", ArrayUtils.listOf(
                 "PT: RTP 3%", "MEO: RTP 3%", "VO: RTP 3%",
                 "VIP: RTP 3%"
            )),

            // Portugal Major Private Broadcasters
            TypefaceCreator.pairOf("SIC", ArrayUtils.listOf(
                "PT: SIC", "PT: SIC HD%", "PT:  SIC 4K%",
                 "MEO: SIC %", "VO: SIC %", "VIP: SIC %"
            )),
            TypefaceCreator.pairOf("SIC Notícias", ArrayUtils.listOf(
                 "PT: SIC NOTICIAS%", "MEO: SIC NOT%", "VO: SIC NOTICIAS%", "VIP: SIC NOTICIAS%"
            )),
            TypefaceCreator.pairOf("TVI", ArrayUtils.listOf(
                "PT: TVI", "PT: TVI HD%", "PT:  TVI 4K%",
                "MEO: TVI %", "VO: TVI %", "VIP: TVI %"
            )),

            // Portugal News Channels
            TypefaceCreator.pairOf("CNN Portugal", ArrayUtils.listOf(
                "PT: CNN PORTUGAL%", "MEO: CNN PORTUGAL%", "VO: CNN PORTUGAL%", "VIP: CNN PORTUGAL%"
            )),
            TypefaceCreator.pairOf("Porto Canal", ArrayUtils.listOf(
                "PT: PORTO CANAL%", "MEO: PORTO CANAL%", "VIP: PORTO CANAL%"
            )),

            // Portugal Sports
            TypefaceCreator.pairOf("Sport TV 1", ArrayUtils.listOf(
                "PT: SPORT TV 1 4K%", "PT: SPORT TV 1%", "MEO: SPORT TV 1%", "VIP: SPORT TV 1%"
            )),
            TypefaceCreator.pairOf("Sport TV 2", ArrayUtils.listOf(
                "PT: SPORT TV 2%", "MEO: SPORT TV 2%", "VIP: SPORT TV 2%"
            )),
            TypefaceCreator.pairOf("Sport TV+", ArrayUtils.listOf(
                "PT: SPORT TV +%", "MEO: SPORT TV+%", "VO: SPORT TV+%", "VIP: SPORT TV+%"
            )),
            TypefaceCreator.pairOf("Benfica TV", ArrayUtils.listOf(
                "PT: BENFICA TV 1 HD%", "PT: BENFICA TV%", "MEO: BENFICA TV%", "VIP: BENFICA TV%"
            )),
            TypefaceCreator.pairOf("Sporting TV", ArrayUtils.listOf(
                "PT: SPORTING TV HD%", "PT: SPORTING TV%", "MEO: SPORTING TV%", "VO: SPORTING TV%", "VIP: SPORTING TV%"
            )),

            // Portuguese Channels from other brands
            TypefaceCreator.pairOf("Canal Panda", ArrayUtils.listOf(
                "PT: CANAL PANDA%", "MEO: CANAL PANDA%", "VO: PANDA %","VIP: CANAL PANDA%"
            )),
            TypefaceCreator.pairOf("SIC K", ArrayUtils.listOf(
                 "PT: SIC K%", "MEO: SIC K%", "VO: K SIC%", "VIP: SIC KIDS%"
            )),
            TypefaceCreator.pairOf("Globo Portugal", ArrayUtils.listOf(
                 "PT: GLOBO HD%", "PT: GLOBO", "MEO: GLOBO%", "VO: GLOBO%","VIP: TV GLOBO TV PORTUGAL%"
            )),
            TypefaceCreator.pairOf("Record Europa", ArrayUtils.listOf(
                 "PT: TV RECORD HD%", "PT: TV RECORD", "VO: RECORD EUROPA%","VIP: TV RECORD%"
            )),
            TypefaceCreator.pairOf("SIC Caras", ArrayUtils.listOf(
                 "PT: SIC CARAS HD%", "PT: SIC CARAS", "MEO: SIC CARAS%", "VO: SIC CARAS%"
            )),
            TypefaceCreator.pairOf("SIC Mulher", ArrayUtils.listOf(
                 "PT: SIC MULHER HD%", "PT: SIC MULHER", "MEO: SIC MULHER%", "VO: SIC MULHER%"
            )),
            TypefaceCreator.pairOf("SIC Radical", ArrayUtils.listOf(
                "PT: SIC RADICAL HD%", "PT: SIC RADICAL", "MEO: SIC RADICAL%", "VO: SIC RADICAL%"
            )),

            // Provider-specific feeds
            TypefaceCreator.pairOf("AXN", ArrayUtils.listOf(
                "MEO: AXN %", "MEO: AXN",
                "VO: AXN%", // Vodafone
                "VIP: AXN%"
            )),
            TypefaceCreator.pairOf("Hollywood", ArrayUtils.listOf(
                "MEO: HOLLYWOOD%",
                "VO: HOLLYWOOD%",
                "VIP: HOLLYWOOD%"
            )),
            TypefaceCreator.pairOf("AMC", ArrayUtils.listOf(
                "PT: AMC%",
                "MEO: AMC%",
                "VO: AMC%",
                "VIP: AMC%"
            )),
            TypefaceCreator.pairOf("AXN Movies", ArrayUtils.listOf(
                "PT: AXN MOVIES%",
                "MEO: AXN MOVIES%",
                "VO: AXN MOVIES%",
                "VIP: AXN MOVIES%"
            )),
            TypefaceCreator.pairOf("AXN White", ArrayUtils.listOf(
                "PT: AXN WHITE%",
                "MEO: AXN WHITE%",
                "VO: AXN WHITE%",
                "VIP: AXN WHITE%"
            )),

            // Subscription Cinema
            TypefaceCreator.pairOf("TVCine Top", ArrayUtils.listOf(
                "PT: TVCINE TOP%",
                "MEO: TVCINE TOP%",
                "VO: TVCINE TOP%",
                "VIP: TVCINE TOP%"
            )),
            TypefaceCreator.pairOf("TVCine Edition", ArrayUtils.listOf(
                "PT: TVCINE EDITION%",
                "MEO: TVCINE EDITION%",
                "VO: TVCINE EDITION%",
                "VIP: TVCINE EDITION%"
            )),
            TypefaceCreator.pairOf("TVCine Emotion", ArrayUtils.listOf(
                "PT: TVCINE EMOTION%",
                "MEO: TVCINE EMOTION%",
                "VO: TVCINE EMOTION%",
                "VIP: TVCINE EMOTION%",
                "PT: TV CINE EMOTION%",
                "MEO: TV CINE EMOTION%",
                "VO: TV CINE EMOTION%",
                "VIP: TV CINE EMOTION%"
            )),
            TypefaceCreator.pairOf("TVCine Action", ArrayUtils.listOf(
                "PT: TVCINE ACTION%",
                "MEO: TVCINE ACTION%",
                "VO: TVCINE ACTION%",
                "VIP: TVCINE ACTION%"
            )),
            TypefaceCreator.pairOf("Star Movies", ArrayUtils.listOf(
                "PT: STAR MOVIES%",
                "MEO: STAR MOVIES%",
                "VO: STAR MOVIES%",
                "VIP: STAR MOVIES%"
            )),
            TypefaceCreator.pairOf("Fox Movies", ArrayUtils.listOf(
                "PT: FOX MOVIES%",
                "MEO: FOX MOVIES%",
                "VO: FOX MOVIES%",
                "VIP: FOX MOVIES%"
            )),

            // Portuguese Entertainment/Lifestyle
            TypefaceCreator.pairOf("FOX", ArrayUtils.listOf(
                "PT: FOX HD%",
                "MEO: FOX HD%",
                "VO: FOX HD%",
                "VIP: FOX HD%",
                "PT: FOX%",
                "MEO: FOX%",
                "VO: FOX%",
                "VIP: FOX%"
            )),
            TypefaceCreator.pairOf("Fox Crime", ArrayUtils.listOf(
                "PT: FOX CRIME%",
                "MEO: FOX CRIME%",
                "VO: FOX CRIME%",
                "VIP: FOX CRIME%"
            )),
            TypefaceCreator.pairOf("Fox Comedy", ArrayUtils.listOf(
                "PT: FOX COMEDY%",
                "MEO: FOX COMEDY%",
                "VO: FOX COMEDY%", 
                "VIP: FOX COMEDY%"
            )),
            TypefaceCreator.pairOf("Fox Life", ArrayUtils.listOf(
                "PT: FOX LIFE%", 
                "MEO: FOX LIFE%",
                "VO: FOX LIFE%", 
                "VIP: FOX LIFE%"
            )),
            TypefaceCreator.pairOf("Syfy", ArrayUtils.listOf(
                "PT: SYFY%",
                "MEO: SYFY%", 
                "VO: SYFY%",
                "VIP: SYFY%"
            )),
            TypefaceCreator.pairOf("Discovery Channel", ArrayUtils.listOf(
                "PT: DISCOVERY CHANNEL%",
                "MEO: DISCOVERY CHANNEL%",
                "VO: DISCOVERY CHANNEL%",
                "VIP: DISCOVERY CHANNEL%",
                "PT: DISCOVERY%",
                "MEO: DISCOVERY%",
                "VO: DISCOVERY%",
                "VIP: DISCOVERY%"
            )),
            TypefaceCreator.pairOf("Nat Geo Wild", ArrayUtils.listOf(
                "PT: NAT GEO WILD%",
                "MEO: NAT GEO WILD%",
                "VO: NAT GEO WILD%",
                "VIP: NAT GEO WILD%",
                "PT: NATGEO WILD%",
                "MEO: NATGEO WILD%",
                "VO: NATGEO WILD%",
                "VIP: NATGEO WILD%"
            )),
            TypefaceCreator.pairOf("Investigation Discovery", ArrayUtils.listOf(
                "PT: ID INVESTIGATION DISCOVERY%",
                "MEO: ID INVESTIGATION DISCOVERY%",
                "VO: ID INVESTIGATION DISCOVERY%", 
                "VIP: ID INVESTIGATION DISCOVERY%",
                "PT: INVESTIGATION DISCOVERY%",
                "MEO: INVESTIGATION DISCOVERY%", 
                "VO: INVESTIGATION DISCOVERY%", 
                "VIP: INVESTIGATION DISCOVERY%"
            )),
            TypefaceCreator.pairOf("Crime Investigation", ArrayUtils.listOf(
                "PT: CRIME INVESTIGATION%",
                "MEO: CRIME INVESTIGATION%",
                "VO: CRIME INVESTIGATION%", 
                "VIP: CRIME INVESTIGATION%"
            )),
            TypefaceCreator.pairOf("24 Kitchen", ArrayUtils.listOf(
                "PT: 24 KITCHEN%",
                "MEO: 24 KITCHEN%",
                "VO: 24 KITCHEN%",
                "VIP: 24 KITCHEN%"
            )),
            TypefaceCreator.pairOf("Food Network", ArrayUtils.listOf(
                "PT: FOOD NETWORK%",
                "MEO: FOOD NETWORK%",
                "VO: FOOD NETWORK%",
                "VIP: FOOD NETWORK%"
            )),
            TypefaceCreator.pairOf("TLC", ArrayUtils.listOf(
                "PT: TLC%",
                "MEO: TLC%",
                "VO: TLC%",
                "VIP: TLC%"
            )),
            TypefaceCreator.pairOf("E!", ArrayUtils.listOf(
                "PT: E! ENTERTAINMENT%",
                "MEO: E! ENTERTAINMENT%",
                "VO: E! ENTERTAINMENT%", 
                "VIP: E! ENTERTAINMENT%",
                "PT: E!%",
                "MEO: E!%",
                "VO: E!%",
                "VIP: E!%"
            )),
            TypefaceCreator.pairOf("MTV Portugal", ArrayUtils.listOf(
                "PT: MTV PORTUGAL%",
                "MEO: MTV PORTUGAL%",
                "VO: MTV PORTUGAL%",
                "VIP: MTV PORTUGAL%",
                "PT: MTV%",
                "MEO: MTV%",
                "VO: MTV%",
                "VIP: MTV%"
            )),
            TypefaceCreator.pairOf("VH1", ArrayUtils.listOf(
                "PT: VH1%",
                "MEO: VH1%", 
                "VO: VH1%",
                "VIP: VH1%"
            )),

            // Portuguese Sports
            TypefaceCreator.pairOf("Eurosport 1", ArrayUtils.listOf(
                "PT: EUROSPORT 1%",
                "MEO: EUROSPORT 1%",
                "VO: EUROSPORT 1%",
                "VIP: EUROSPORT 1%",
                "PT: EUROSPORT%",
                "MEO: EUROSPORT%",
                "VO: EUROSPORT%",
                "VIP: EUROSPORT%"
            )),
            TypefaceCreator.pairOf("Eurosport 2", ArrayUtils.listOf(
                "PT: EUROSPORT 2%", 
                "MEO: EUROSPORT 2%", 
                "VO: EUROSPORT 2%", 
                "VIP: EUROSPORT 2%"
            )),
            TypefaceCreator.pairOf("Sport TV 3", ArrayUtils.listOf(
                "PT: SPORT TV 3%",
                "MEO: SPORT TV 3%",
                "VO: SPORT TV 3%",
                "VIP: SPORT TV 3%"
            )),
            TypefaceCreator.pairOf("Sport TV 4", ArrayUtils.listOf(
                "PT: SPORT TV 4%",
                "MEO: SPORT TV 4%",
                "VO: SPORT TV 4%",
                "VIP: SPORT TV 4%"
            )),
            TypefaceCreator.pairOf("Sport TV 5", ArrayUtils.listOf(
                "PT: SPORT TV 5%",
                "MEO: SPORT TV 5%",
                "VO: SPORT TV 5%",
                "VIP: SPORT TV 5%"
            )),
            TypefaceCreator.pairOf("Sport TV NBA", ArrayUtils.listOf(
                "PT: SPORT TV NBA%",
                "MEO: SPORT TV NBA%",
                "VO: SPORT TV NBA%",
                "VIP: SPORT TV NBA%"
            )),

            // Children's Channels (PT)
            TypefaceCreator.pairOf("Canal Q", ArrayUtils.listOf(
                "PT: CANAL Q%", 
                "MEO: CANAL Q%", 
                "VO: CANAL Q%", 
                "VIP: CANAL Q%"
            )),
            TypefaceCreator.pairOf("Cartoon Network", ArrayUtils.listOf(
                "PT: CARTOON NETWORK%",
                "MEO: CARTOON NETWORK%",
                "VO: CARTOON NETWORK%",
                "VIP: CARTOON NETWORK%"
            )),
            TypefaceCreator.pairOf("Cartoonito", ArrayUtils.listOf(
                "PT: CARTOONITO%",
                "MEO: CARTOONITO%",
                "VO: CARTOONITO%",
                "VIP: CARTOONITO%"
            )),
            TypefaceCreator.pairOf("Disney Channel", ArrayUtils.listOf(
                "PT: DISNEY CHANNEL%",
                "MEO: DISNEY CHANNEL%",
                "VO: DISNEY CHANNEL%",
                "VIP: DISNEY CHANNEL%"
            )),
            TypefaceCreator.pairOf("Disney Junior", ArrayUtils.listOf(
                "PT: DISNEY JUNIOR%",
                "MEO: DISNEY JUNIOR%",
                "VO: DISNEY JUNIOR%", 
                "VIP: DISNEY JUNIOR%",
                "PT: DISNEY JR%",
                "MEO: DISNEY JR%", 
                "VO: DISNEY JR%",
                "VIP: DISNEY JR%"
            )),
            TypefaceCreator.pairOf("Nickelodeon", ArrayUtils.listOf(
                "PT: NICKELODEON%",
                "MEO: NICKELODEON%",
                "VO: NICKELODEON%",
                "VIP: NICKELODEON%"
            )),
            TypefaceCreator.pairOf("Nick Jr", ArrayUtils.listOf(
                "PT: NICK JR%",
                "MEO: NICK JR%",
                "VO: NICK JR%",
                "VIP: NICK JR%"
            )),
            TypefaceCreator.pairOf("Biggs", ArrayUtils.listOf(
                "PT: BIGGS%",
                "MEO: BIGGS%",
                "VO: BIGGS%",
                "VIP: BIGGS%"
            )),
            TypefaceCreator.pairOf("RTP Memória", ArrayUtils.listOf(
                "PT: RTP MEMORIA%",
                "MEO: RTP MEMORIA%",
                "VO: RTP MEMORIA%",
                "VIP: RTP MEMORIA%",
                "PT: RTP MEM%",
                "MEO: RTP MEM%",
                "VO: RTP MEM%",
                "VIP: RTP MEM%"
            )),

            // Portuguese Regional/Autonomous Region
            TypefaceCreator.pairOf("RTP Madeira", ArrayUtils.listOf(
                "PT: RTP MADEIRA%",
                "MEO: RTP MADEIRA%",
                "VO: RTP MADEIRA%",
                "VIP: RTP MADEIRA%"
            )),
            TypefaceCreator.pairOf("RTP Açores", ArrayUtils.listOf(
                "PT: RTP ACORES%",
                "MEO: RTP ACORES%",
                "VO: RTP ACORES%",
                "VIP: RTP ACORES%",
                "PT: RTP A%",
                "MEO: RTP A%",
                "VO: RTP A%",
                "VIP: RTP A%"
            )),

            // International feeds
            TypefaceCreator.pairOf("RTP África", ArrayUtils.listOf(
                "PT: RTP AFRICA%", 
                "MEO: RTP AFRICA%", 
                "VO: RTP AFRICA%", 
                "VIP: RTP AFRICA%",
                "PT: RTP %", 
                "MEO: RTP %", 
                "VO: RTP %", 
                "VIP: RTP %"
            )),
            TypefaceCreator.pairOf("RTP Internacional", ArrayUtils.listOf(
                "PT: RTP INTERNATIONAL%", 
                "MEO: RTP INTERNATIONAL%",
                "VO: RTP INTERNATIONAL%",
                "VIP: RTP INTERNATIONAL%"
            )),
            TypefaceCreator.pairOf("SIC Internacional", ArrayUtils.listOf(
                "PT: SIC INTERNATIONAL%",
                "MEO: SIC INTERNATIONAL%",
                "VO: SIC INTERNATIONAL%",
                "VIP: SIC INTERNATIONAL%"
            )),
            TypefaceCreator.pairOf("TVI Internacional", ArrayUtils.listOf(
                "PT: TVI INT%",
                "MEO: TVI INT%",
                "VO: TVI INT%",
                "VIP: TVI INT%"
            )),
            TypefaceCreator.pairOf("TVI Reality", ArrayUtils.listOf(
                "PT: TVI REALITY%", 
                "MEO: TVI REALITY%",
                "VO: TVI REALITY%",
                "VIP: TVI REALITY%"
            )),
            TypefaceCreator.pairOf("SIC Novelas", ArrayUtils.listOf(
                 "PT: SIC NOVELAS%",
                 "MEO: SIC NOVELAS%",
                "VO: SIC NOVELAS%",
                "VIP: SIC NOVELAS%"
            )),

            TypefaceCreator.pairOf("Globo Now", ArrayUtils.listOf(
                "PT: GLOBO NOW%",
                "MEO: GLOBO NOW%",
                "VO: GLOBO NOW%",
                "VIP: GLOBO NOW%"
            )),
            TypefaceCreator.pairOf("Record News", ArrayUtils.listOf(
                "PT: RECORD NEWS%",
                "MEO: RECORD NEWS%",
                "VO: RECORD NEWS%",
                "VIP: RECORD NEWS%"
            )),
            TypefaceCreator.pairOf("SIC Noticias", ArrayUtils.listOf(
                "MEO: SIC NOTICIAS%",
                "VO: SIC NOTICIAS%",
                "VIP: SIC NOTICIAS%",
                "%: SIC NOTICIAS%"
            )),
            TypefaceCreator.pairOf("Globo", ArrayUtils.listOf(
                "MEO: GLOBO%",
                "VO: GLOBO%",
                "PT: GLOBO%",
                "%: GLOBO%"
            )),
            TypefaceCreator.pairOf("AMC Break", ArrayUtils.listOf(
                "MEO: AMC BREAK%",
                "VO: AMC BREAK%",
                "VIP: AMC BREAK%",
                "%: AMC BREAK%"
            )),
            TypefaceCreator.pairOf("AMC Crime", ArrayUtils.listOf(
                "MEO: AMC CRIME%",
                "VO: AMC CRIME%",
                "%: AMC CRIME%"
            )),
            TypefaceCreator.pairOf("Baby TV", ArrayUtils.listOf(
                 "MEO: BABY TV%",
                 "VO: BABY TV%",
                 "VIP: BABY TV%",
                 "%: BABY TV%"
            )),
            TypefaceCreator.pairOf("E! Entertainment", ArrayUtils.listOf(
                 "MEO: E! ENTERTAINMENT%",
                 "PT: E! ENTERTAINMENT%",
                 "%: E! ENTERTAINMENT%"
            )),
            TypefaceCreator.pairOf("MCM POP", ArrayUtils.listOf(
                 "MEO: MCM POP%",
                 "VIP: MCM POP%",
                 "PT: MCM POP%",
                 "%: MCM POP%"
            )),
            TypefaceCreator.pairOf("MCM TOP", ArrayUtils.listOf(
                 "MEO: MCM TOP%",
                 "VO: MCM TOP%",
                 "%: MCM TOP%"
            )),
            TypefaceCreator.pairOf("Mosaico DAZN", ArrayUtils.listOf(
                 "MEO: MOSAICO DAZN%",
                 "%: MOSAICO DAZN%"
            )),
            TypefaceCreator.pairOf("Mosaico Sport TV", ArrayUtils.listOf(
                 "MEO: MOSAICO SPORT TV%",
                 "%: MOSAICO SPORT TV%"
            )),
            TypefaceCreator.pairOf("MTV 00S", ArrayUtils.listOf(
                 "MEO: MTV 00S%",
                 "VO: MTV 00S%",
                 "PT: MTV 00S%",
                 "%: MTV 00S%"
            )),
            TypefaceCreator.pairOf("MTV Live", ArrayUtils.listOf(
                 "MEO: MTV LIVE%",
                 "%: MTV LIVE%"
            )),
            TypefaceCreator.pairOf("Nick JR.", ArrayUtils.listOf(
                 "MEO: NICK JR.%",
                 "PT: NICK JR.%",
                 "%: NICK JR.%"
            )),
            TypefaceCreator.pairOf("Panda", ArrayUtils.listOf(
                 "MEO: PANDA%",
                 "VO: PANDA%",
                 "%: PANDA%"
            )),
            TypefaceCreator.pairOf("Panda Kids", ArrayUtils.listOf(
                 "MEO: PANDA KIDS%",
                 "VO: PANDA KIDS%",
                 "%: PANDA KIDS%"
            )),
            TypefaceCreator.pairOf("Star Crime", ArrayUtils.listOf(
                 "MEO: STAR CRIME%",
                 "VO: STAR CRIME%",
                 "VIP: STAR CRIME%",
                 "%: STAR CRIME%"
            )),
            TypefaceCreator.pairOf("Trace Brasil", ArrayUtils.listOf(
                 "MEO: TRACE BRASIL%",
                 "%: TRACE BRASIL%"
            )),
            TypefaceCreator.pairOf("Trace Toca", ArrayUtils.listOf(
                 "MEO: TRACE TOCA%",
                 "VO: TRACE TOCA%",
                 "VIP: TRACE TOCA%",
                 "%: TRACE TOCA%"
            )),
            TypefaceCreator.pairOf("Trace Urban", ArrayUtils.listOf(
                 "MEO: TRACE URBAN%",
                 "VO: TRACE URBAN%",
                 "PT: TRACE URBAN%",
                 "%: TRACE URBAN%"
            )),

            TypefaceCreator.pairOf("DAZN 1", ArrayUtils.listOf(
                 "MEO: DAZN 1%",
                 "VIP: DAZN 1%",
                 "PT: DAZN 1%",
                 "%: DAZN 1%"
            )),
            TypefaceCreator.pairOf("DAZN 2", ArrayUtils.listOf(
                 "MEO: DAZN 2%",
                 "VIP: DAZN 2%",
                 "PT: DAZN 2%",
                 "%: DAZN 2%"
            )),
            TypefaceCreator.pairOf("DAZN 3", ArrayUtils.listOf(
                 "MEO: DAZN 3%",
                 "VIP: DAZN 3%",
                 "PT: DAZN 3%",
                 "%: DAZN 3%"
            )),
            TypefaceCreator.pairOf("DAZN 4", ArrayUtils.listOf(
                 "MEO: DAZN 4%",
                 "VIP: DAZN 4%",
                 "PT: DAZN 4%",
                 "%: DAZN 4%"
            )),
            TypefaceCreator.pairOf("DAZN 5", ArrayUtils.listOf(
                 "MEO: DAZN 5%",
                 "VIP: DAZN 5%",
                 "PT: DAZN 5%",
                 "%: DAZN 5%"
            )),
            TypefaceCreator.pairOf("Sport TV +", ArrayUtils.listOf(
                 "MEO: SPORT TV +%",
                 "PT: SPORT TV +%",
                 "%: SPORT TV +%"
            )),
            TypefaceCreator.pairOf("Sport TV 6", ArrayUtils.listOf(
                 "MEO: SPORT TV 6%",
                 "PT: SPORT TV 6%",
                 "%: SPORT TV 6%"
            )),
            TypefaceCreator.pairOf("Sport TV 7", ArrayUtils.listOf(
                 "MEO: SPORT TV 7%",
                 "PT: SPORT TV 7%",
                 "%: SPORT TV 7%"
            )),


            // Additional channels
            TypefaceCreator.pairOf("Discovery", ArrayUtils.listOf(
                 "VO: DISCOVERY%",
                 "VIP: DISCOVERY%",
                 "%: DISCOVERY%"
            )),
            TypefaceCreator.pairOf("Disney JR", ArrayUtils.listOf(
                 "VO: DISNEY JR%",
                 "%: DISNEY JR%"
            )),
            TypefaceCreator.pairOf("MTV", ArrayUtils.listOf(
                 "VO: MTV%",
                 "PT: MTV%",
                 "%: MTV%"
            )),
            TypefaceCreator.pairOf("Natgeo Graphic", ArrayUtils.listOf(
                 "VO: NATGEO GRAPHIC%",
                 "%: NATGEO GRAPHIC%"
            )),
            TypefaceCreator.pairOf("Natgeo Wild", ArrayUtils.listOf(
                 "VO: NATGEO WILD%",
                 "%: NATGEO WILD%"
            )),
            
            TypefaceCreator.pairOf("Viva", ArrayUtils.listOf(
                 "VO: VIVA%",
                 "%: VIVA%"
            )),
            TypefaceCreator.pairOf("TV Cine Emotion", ArrayUtils.listOf(
                 "VIP: TV CINE EMOTION%",
                 "%: TV CINE EMOTION%"
            )),

            TypefaceCreator.pairOf("ID Investigation Discovery", ArrayUtils.listOf(
                 "VIP: ID INVESTIGATION DISCOVERY%",
                 "PT: ID INVESTIGATION DISCOVERY%",
                 "%: ID INVESTIGATION DISCOVERY%"
            )),
            TypefaceCreator.pairOf("DAZN 6", ArrayUtils.listOf(
                 "VIP: DAZN 6%",
                 "PT: DAZN 6%",
                 "%: DAZN 6%"
            )),


            TypefaceCreator.pairOf("MTV 80S", ArrayUtils.listOf(
                 "PT: MTV 80S%",
                 "%: MTV 80S%"
            )),
            TypefaceCreator.pairOf("ZAP Viva", ArrayUtils.listOf(
                 "PT: ZAP VIVA%",
                 "%: ZAP VIVA%"
            )),

            TypefaceCreator.pairOf("Eurosport", ArrayUtils.listOf(
                 "PT: EUROSPORT%",
                 "%: EUROSPORT%"
            ))
        );

        // --- Brazilian Channels ---
        ArrayUtils.listOf(
            /* --- Major Free-to-Air Networks --- */
            TypefaceCreator.pairOf("Globo", ArrayUtils.listOf(
                "BR: GLOBO SP HD%", "BR: GLOBO RJ HD%", "BR: GLOBO INTERNACIONAL%",
                "BR: GLOBO %HD%"
            )),
            TypefaceCreator.pairOf("GloboNews", ArrayUtils.listOf(
                "BR: GLOBO NEWS%", "BR: GLOBONEWS%"
            )),
            TypefaceCreator.pairOf("SBT", ArrayUtils.listOf(
                "BR: SBT HD%", "BR: SBT SP%", "BR: SBT %"
            )),
            TypefaceCreator.pairOf("Record", ArrayUtils.listOf(
                "BR: RECORD HD%", "BR: RECORD SP HD%", "BR: RECORD %"
            )),
            TypefaceCreator.pairOf("Record News", CompareUtil.singlePattern("BR: RECORD NEWS%")),
            TypefaceCreator.pairOf("Band", ArrayUtils.listOf(
                "BR: BAND HD%", "BR: BAND %"
            )),
            TypefaceCreator.pairOf("Band News", ArrayUtils.listOf(
                "BR: BAND NEWS HD%", "BR: BAND NEWS%"
            )),
            TypefaceCreator.pairOf("Band Sports", CompareUtil.singlePattern("BR: BAND SPORTS%")),
            TypefaceCreator.pairOf("SporTV", ArrayUtils.listOf(
                "BR: SPORTV HD%", "BR: SPORTV %"
            )),
            TypefaceCreator.pairOf("SporTV 2", CompareUtil.singlePattern("BR: SPORTV 2%")),
            TypefaceCreator.pairOf("SporTV 3", CompareUtil.singlePattern("BR: SPORTV 3%")),
            TypefaceCreator.pairOf("Premiere Clubes", ArrayUtils.listOf(
                "BR: PREMIERE CLUBES%", "BR: PREMIERE %"
            )),
            TypefaceCreator.pairOf("ESPN Brasil", ArrayUtils.listOf(
                "BR: ESPN BRASIL%", "BR: ESPN %"
            )),
            TypefaceCreator.pairOf("Multishow", CompareUtil.singlePattern("BR: MULTISHOW%")),
            TypefaceCreator.pairOf("GNT", CompareUtil.singlePattern("BR: GNT%")),
            TypefaceCreator.pairOf("Discovery Kids", CompareUtil.singlePattern("BR: DISCOVERY KIDS%")),
            TypefaceCreator.pairOf("Cartoon Network", CompareUtil.singlePattern("BR: CARTOON NETWORK%")),
            TypefaceCreator.pairOf("Telecine Premium", ArrayUtils.listOf(
                "BR: TELECINE PREMIUM%", "BR: TELECINE %"
            )),
            TypefaceCreator.pairOf("HBO", ArrayUtils.listOf(
                "BR: HBO HD%", "BR: HBO %"
            )),
            TypefaceCreator.pairOf("Music Box", CompareUtil.singlePattern("BR: MUSIC BOX%")),
            TypefaceCreator.pairOf("AMC", CompareUtil.singlePattern("BR: AMC%")),
            TypefaceCreator.pairOf("Cinemax", CompareUtil.singlePattern("BR: CINEMAX%")),
            TypefaceCreator.pairOf("HBO", ArrayUtils.listOf(
                "BR: HBO 2%", "BR: HBO%"
            )),
            TypefaceCreator.pairOf("HBO Family", CompareUtil.singlePattern("BR: HBO FAMILY%")),
            TypefaceCreator.pairOf("HBO Plus", CompareUtil.singlePattern("BR: HBO PLUS%")),
            TypefaceCreator.pairOf("HBO Signature", CompareUtil.singlePattern("BR: HBO SIGNATURE%")),
            TypefaceCreator.pairOf("HBO Mundi", CompareUtil.singlePattern("BR: HBO MUNDI%")),
            TypefaceCreator.pairOf("HBO Pop", CompareUtil.singlePattern("BR: HBO POP%")),
            TypefaceCreator.pairOf("HBO Xtreme", CompareUtil.singlePattern("BR: HBO XTREME%")),
            TypefaceCreator.pairOf("Telecine Action", CompareUtil.singlePattern("BR: TELECINE ACTION%")),
            TypefaceCreator.pairOf("Telecine Pipoca", CompareUtil.singlePattern("BR: TELECINE PIPOCA%")),
            TypefaceCreator.pairOf("Telecine Fun", CompareUtil.singlePattern("BR: TELECINE FUN%")),
            TypefaceCreator.pairOf("Telecine Cult", CompareUtil.singlePattern("BR: TELECINE CULT%")),
            TypefaceCreator.pairOf("Megapix", CompareUtil.singlePattern("BR: MEGAPIX%")),
            TypefaceCreator.pairOf("Space", CompareUtil.singlePattern("BR: SPACE%")),
            TypefaceCreator.pairOf("Studio Universal", CompareUtil.singlePattern("BR: STUDIO UNIVERSAL%")),
            TypefaceCreator.pairOf("Universal Channel", CompareUtil.singlePattern("BR: UNIVERSAL CHANNEL%")),
            TypefaceCreator.pairOf("TNT", ArrayUtils.listOf(
                "BR: TNT HD%", "BR: TNT%"
            )),
            TypefaceCreator.pairOf("TNT Series", CompareUtil.singlePattern("BR: TNT SERIES%")),
            TypefaceCreator.pairOf("Warner Channel", CompareUtil.singlePattern("BR: WARNER CHANNEL%")),
            TypefaceCreator.pairOf("FX", CompareUtil.singlePattern("BR: FX%")),
            TypefaceCreator.pairOf("Paramount", CompareUtil.singlePattern("BR: PARAMOUNT%")),
            TypefaceCreator.pairOf("Syfy", CompareUtil.singlePattern("BR: SYFY%")),
            TypefaceCreator.pairOf("Canal Brasil", CompareUtil.singlePattern("BR: CANAL BRASIL%")),
            TypefaceCreator.pairOf("A&E", CompareUtil.singlePattern("BR: A&E%")),
            TypefaceCreator.pairOf("History Channel", ArrayUtils.listOf(
                "BR: HISTORY CHANNEL%", "BR: HISTORY%"
            )),
            TypefaceCreator.pairOf("History 2", CompareUtil.singlePattern("BR: HISTORY 2%")),
            TypefaceCreator.pairOf("Discovery Channel", CompareUtil.singlePattern("BR: DISCOVERY CHANNEL%")),
            TypefaceCreator.pairOf("Discovery Kids", CompareUtil.singlePattern("BR: DISCOVERY KIDS%")),
            TypefaceCreator.pairOf("Discovery Science", CompareUtil.singlePattern("BR: DISCOVERY SCIENCE%")),
            TypefaceCreator.pairOf("Discovery Turbo", CompareUtil.singlePattern("BR: DISCOVERY TURBO%")),
            TypefaceCreator.pairOf("Discovery World", CompareUtil.singlePattern("BR: DISCOVERY WORLD%")),
            TypefaceCreator.pairOf("Discovery Home & Health", CompareUtil.singlePattern("BR: DISCOVERY H&H%")),
            TypefaceCreator.pairOf("Discovery Theater", CompareUtil.singlePattern("BR: DISCOVERY THEATER%")),
            TypefaceCreator.pairOf("Animal Planet", CompareUtil.singlePattern("BR: ANIMAL PLANET%")),
            TypefaceCreator.pairOf("Nat Geo", ArrayUtils.listOf(
                "BR: NAT GEO HD%", "BR: NAT GEO%"
            )),
            TypefaceCreator.pairOf("Nat Geo Wild", CompareUtil.singlePattern("BR: NAT GEO WILD%")),
            TypefaceCreator.pairOf("Investigação Discovery", CompareUtil.singlePattern("BR: INVESTIGA%")),
            TypefaceCreator.pairOf("TLC", ArrayUtils.listOf(
                "BR: TLC%", "BR: DISCOVERY TLC%"
            )),
            TypefaceCreator.pairOf("Lifetime", CompareUtil.singlePattern("BR: LIFETIME%")),
            TypefaceCreator.pairOf("GNT", CompareUtil.singlePattern("BR: GNT%")),
            TypefaceCreator.pairOf("Viva", CompareUtil.singlePattern("BR: VIVA%")),
            TypefaceCreator.pairOf("Comedy Central", CompareUtil.singlePattern("BR: COMEDY CENTRAL%")),
            TypefaceCreator.pairOf("E!", CompareUtil.singlePattern("BR: E!%")),
            TypefaceCreator.pairOf("MTV", CompareUtil.singlePattern("BR: MTV%")),
            TypefaceCreator.pairOf("VH1 Mega Hits", CompareUtil.singlePattern("BR: VH1 MEGA HITS%")),
            TypefaceCreator.pairOf("Food Network", CompareUtil.singlePattern("BR: FOOD NETWORK%")),
            TypefaceCreator.pairOf("Cartoon Network", CompareUtil.singlePattern("BR: CARTOON NETWORK%")),
            TypefaceCreator.pairOf("Cartoonito", CompareUtil.singlePattern("BR: CARTOONITO%")),
            TypefaceCreator.pairOf("Disney Channel", CompareUtil.singlePattern("BR: DISNEY CHANNEL%")),
            TypefaceCreator.pairOf("Disney Junior", CompareUtil.singlePattern("BR: DISNEY JUNIOR%")),
            TypefaceCreator.pairOf("Nickelodeon", CompareUtil.singlePattern("BR: NICKELODEON%")),
            TypefaceCreator.pairOf("Nick Jr", CompareUtil.singlePattern("BR: NICK JR%")),
            TypefaceCreator.pairOf("ESPN", ArrayUtils.listOf(
                "BR: ESPN HD%", "BR: ESPN%"
            )),
            TypefaceCreator.pairOf("ESPN 2", CompareUtil.singlePattern("BR: ESPN 2%")),
            TypefaceCreator.pairOf("ESPN 3", CompareUtil.singlePattern("BR: ESPN 3%")),
            TypefaceCreator.pairOf("ESPN Extra", CompareUtil.singlePattern("BR: ESPN EXTRA%")),
            TypefaceCreator.pairOf("Fox Sports", ArrayUtils.listOf(
                "BR: FOX SPORTS HD%", "BR: FOX SPORTS%"
            )),
            TypefaceCreator.pairOf("Fox Sports 2", CompareUtil.singlePattern("BR: FOX SPORTS 2%")),
            TypefaceCreator.pairOf("CNN Brasil", CompareUtil.singlePattern("BR: CNN BRASIL%")),
            TypefaceCreator.pairOf("Globo SP", ArrayUtils.listOf(
                "BR: GLOBO SP%", "%: GLOBO SP%"
            )),
            TypefaceCreator.pairOf("Globo RJ", ArrayUtils.listOf(
                "BR: GLOBO RJ%", "%: GLOBO RJ%"
            )),
            TypefaceCreator.pairOf("Globo News", ArrayUtils.listOf(
                "BR: GLOBO NEWS%", "%: GLOBO NEWS%"
            )),
            TypefaceCreator.pairOf("Discovery H&H", ArrayUtils.listOf(
                "BR: DISCOVERY H&H%", "%: DISCOVERY H&H%"
            )),
            TypefaceCreator.pairOf("Discovery ID", ArrayUtils.listOf(
                "BR: DISCOVERY ID%", "%: DISCOVERY ID%"
            )),
            TypefaceCreator.pairOf("Baby TV", ArrayUtils.listOf(
                "BR: BABY TV%", "%: BABY TV%"
            )),
            TypefaceCreator.pairOf("Boomerang", ArrayUtils.listOf(
                "BR: BOOMERANG%", "%: BOOMERANG%"
            )),
            TypefaceCreator.pairOf("Discovery TLC", ArrayUtils.listOf(
                "BR: DISCOVERY TLC%", "%: DISCOVERY TLC%"
            )),
            TypefaceCreator.pairOf("Investigacao Discovery", ArrayUtils.listOf(
                "BR: INVESTIGACAO DISCOVERY%", "%: INVESTIGACAO DISCOVERY%"
            )),
            TypefaceCreator.pairOf("AXN", ArrayUtils.listOf(
                "BR: AXN%", "%: AXN%"
            )),
            TypefaceCreator.pairOf("HBO 2", ArrayUtils.listOf(
                "BR: HBO 2%", "%: HBO 2%"
            )),
            TypefaceCreator.pairOf("Disney+ Xsports Brasil", ArrayUtils.listOf(
                "BR: DISNEY+ XSPORTS BRASIL%", "%: DISNEY+ XSPORTS BRASIL%"
            )),
            TypefaceCreator.pairOf("Disney+ ESPN", ArrayUtils.listOf(
                "BR: DISNEY+ ESPN%", "%: DISNEY+ ESPN%"
            )),
            TypefaceCreator.pairOf("Disney+ ESPN 2", ArrayUtils.listOf(
                "BR: DISNEY+ ESPN 2%", "%: DISNEY+ ESPN 2%"
            )),
            TypefaceCreator.pairOf("Disney+ ESPN 3", ArrayUtils.listOf(
                "BR: DISNEY+ ESPN 3%", "%: DISNEY+ ESPN 3%"
            )),
            TypefaceCreator.pairOf("Disney+ ESPN 4", ArrayUtils.listOf(
                "BR: DISNEY+ ESPN 4%", "%: DISNEY+ ESPN 4%"
            )),
            TypefaceCreator.pairOf("Disney+ ESPN 5", ArrayUtils.listOf(
                "BR: DISNEY+ ESPN 5%", "%: DISNEY+ ESPN 5%"
            )),
            TypefaceCreator.pairOf("Disney+ ESPN 6", ArrayUtils.listOf(
                "BR: DISNEY+ ESPN 6%", "%: DISNEY+ ESPN 6%"
            ))
        );
    }
}
