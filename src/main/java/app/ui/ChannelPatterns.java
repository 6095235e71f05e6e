package app.ui;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Holds only static, public lists of channel patterns and has no instance members. Declaring it
 * abstract stops `new ChannelPatterns()`, which would produce an object with nothing to use.
 */
public abstract class ChannelPatterns {

    /**
     * Each entry pairs a label, the first argument, with the name patterns for that label. The
     * label is not itself a pattern. It keeps mixed case and accents, such as "UniMás" and
     * "Galavisión", while the matching patterns are upper-case ASCII, such as "GO: UNIMAS EAST"
     * and "GO: GALAVISION".
     */
    public static final List<Pair<String, List<String>>> generalChannels = CollectionsKt.listOf(
        /* --- Major US English-Language Networks & Locals --- */
        TuplesKt.to("CNN", CollectionsKt.listOf(
            "US: CNN HD",
            "%CNN HD%",
            "%CNN%"
        )),
        TuplesKt.to("Fox News", CollectionsKt.listOf(
            "US: FOX NEWS%",
            "%FOX NEWS%"
        )),
        TuplesKt.to("MSNBC", CollectionsKt.listOf(
            "US: MSNBC%",
            "%MSNBC%"
        )),
        TuplesKt.to("ABC", CollectionsKt.listOf(
            "US: ABC (EAST)",
            "%ABC (EAST)%",
            "US: ABC %"
        )),
        TuplesKt.to("CBS", CollectionsKt.listOf(
            "US: CBS (EAST)",
            "%CBS (EAST)%",
            "US: CBS 2 (WCBS)%",
            "US: CBS (WCBS)",
            "%(WCBS)%"
        )),
        TuplesKt.to("NBC", CollectionsKt.listOf(
            "US: NBC (EAST)",
            "%NBC (EAST)%",
            "US: NBC 4 (WNBC)%",
            "US: NBC (WNBC)%",
            "%(WNBC)%"
        )),
        TuplesKt.to("FOX", CollectionsKt.listOf(
            "US: FOX 5 (WNYW)%",
            "%(WNYW)%",
            "US: FOX (EAST)",
            "%FOX (EAST)%",
            "US: FOX (%"
        )),
        TuplesKt.to("PBS", CollectionsKt.listOf(
            "US: PBS HD",
            "US: PBS%",
            "%: PBS%"
        )),
        TuplesKt.to("The CW", CollectionsKt.listOf(
            "US: CW PIX 11%",
            "%CW WPIX%",
            "%CW-WPIX%",
            "US: CW HD"
        )),
        TuplesKt.to("ESPN", CollectionsKt.listOf(
            "US: ESPN HD",
            "US: ESPN USA HD",
            "%: ESPN%"
        )),
        TuplesKt.to("ESPN2", CollectionsKt.listOf(
            "US: ESPN 2 HD",
            "US: ESPN2%",
            "GO: ESPN2"
        )),
        TuplesKt.to("Nickelodeon", CollectionsKt.listOf(
            "US: NICKELODEON%",
            "%NICKELODEON%"
        )),
        TuplesKt.to("Disney Channel", CollectionsKt.listOf(
            "US: DISNEY CHANNEL%",
            "%DISNEY CHANNEL%"
        )),
        TuplesKt.to("Disney Jr", CollectionsKt.listOf(
            "US: DISNEY JR%",
            "%DISNEY JR%"
        )),
        TuplesKt.to("Cartoon Network", CollectionsKt.listOf(
            "US: CARTOON NETWORK%",
            "%CARTOON NETWORK%"
        )),
        TuplesKt.to("PBS Kids", CollectionsKt.listOf(
            "US: PBS KIDS%",
            "%PBS KIDS%"
        )),
        TuplesKt.to("Nick Jr", CollectionsKt.listOf(
            "US: NICK JR%",
            "%NICK JR%"
        )),
        TuplesKt.to("TBS", CollectionsKt.listOf(
            "US: TBS%",
            "%: TBS%"
        )),
        TuplesKt.to("TNT", CollectionsKt.listOf(
            "US: TNT HD",
            "US: TNT %",
            "%: TNT%"
        )),
        TuplesKt.to("USA Network", CollectionsKt.listOf(
            "US: USA NETWORK%",
            "%USA NETWORK%"
        )),
        TuplesKt.to("FX", CollectionsKt.listOf(
            "US: FX HD",
            "US: FX %",
            "%: FX %"
        )),
        TuplesKt.to("AMC", CollectionsKt.listOf(
            "US: AMC HD",
            "US: AMC%",
            "%: AMC %"
        )),
        TuplesKt.to("Lifetime", CollectionsKt.listOf(
            "US: LIFETIME%",
            "%LIFETIME%"
        )),
        TuplesKt.to("Hallmark", CollectionsKt.listOf(
            "US: HALLMARK CHANNEL%",
            "US: HALLMARK%",
            "%HALLMARK%"
        )),
        TuplesKt.to("Bravo", CollectionsKt.listOf(
            "US: BRAVO%",
            "%: BRAVO%"
        )),
        TuplesKt.to("E!", CollectionsKt.listOf(
            "US: E! %",
            "%: E! %"
        )),
        TuplesKt.to("Comedy Central", CollectionsKt.listOf(
            "US: COMEDY CENTRAL%",
            "%COMEDY CENTRAL%"
        )),
        TuplesKt.to("Paramount Network", CollectionsKt.listOf(
            "US: PARAMOUNT NETWORK%",
            "%PARAMOUNT NETWORK%",
            "%PARAMOUNT %"
        )),
        TuplesKt.to("Syfy", CollectionsKt.listOf(
            "US: SYFY%",
            "%SYFY%"
        )),
        TuplesKt.to("MTV", CollectionsKt.listOf(
            "US: MTV HD",
            "US: MTV%",
            "%: MTV %"
        )),
        TuplesKt.to("VH1", CollectionsKt.listOf(
            "US: VH1%",
            "GO: VH1",
            "%: VH1 HD%"
        )),
        TuplesKt.to("BET", CollectionsKt.listOf(
            "US: BET HD",
            "US: BET%",
            "%: BET %"
        )),
        TuplesKt.to("TLC", CollectionsKt.listOf(
            "US: TLC%",
            "%: TLC%"
        )),
        TuplesKt.to("Discovery", CollectionsKt.listOf(
            "US: DISCOVERY HD",
            "US: DISCOVERY CHANNEL%",
            "%: DISCOVERY%"
        )),
        TuplesKt.to("History", CollectionsKt.listOf(
            "US: HISTORY HD",
            "US: HISTORY%",
            "%: HISTORY %"
        )),
        TuplesKt.to("Nat Geo", CollectionsKt.listOf( // National Geographic
            "US: : NATIONAL GEOGRAPHIC HD",
            "GO: NATIONAL GEOGRAPHIC CHANNEL",
            "US: NAT GEO HD"
        )),
        TuplesKt.to("A&E", CollectionsKt.listOf(
            "US: A&E%",
            "%: A&E%"
        )),
        TuplesKt.to("Animal Planet", CollectionsKt.listOf(
            "US: ANIMAL PLANET%",
            "%ANIMAL PLANET%"
        )),
        TuplesKt.to("HGTV", CollectionsKt.listOf(
            "US: HGTV%",
            "%HGTV%"
        )),
        TuplesKt.to("Food Network", CollectionsKt.listOf(
            "US: FOOD NETWORK%",
            "%FOOD NETWORK%"
        )),
        TuplesKt.to("Travel Channel", CollectionsKt.listOf(
            "US: TRAVEL CHANNEL%",
            "%TRAVEL CHANNEL%"
        )),
        TuplesKt.to("ID", CollectionsKt.listOf( // Investigation Discovery
            "US: INVESTIGATION DISCOVERY%",
            "%INVESTIGATION DISCOVERY%"
        )),
        TuplesKt.to("Freeform", CollectionsKt.listOf(
            "US: FREEFORM EAST%",
            "US: FREEFORM HD",
            "%FREEFORM%"
        )),
        TuplesKt.to("TruTV", CollectionsKt.listOf(
            "US: TRUTV%",
            "%TRUTV%"
        )),
        TuplesKt.to("OWN", CollectionsKt.listOf(
            "US: OWN %",
            "%: OWN %"
        )),
        TuplesKt.to("Adult Swim", CollectionsKt.listOf(
            "US: ADULT SWIM%",
            "%ADULT SWIM%"
        )),
        TuplesKt.to("Weather Channel", CollectionsKt.listOf(
            "US: WEATHER CHANNEL%",
            "%WEATHER CHANNEL%"
        )),

        /* --- US Premium & Specialty Networks --- */
        TuplesKt.to("HBO", CollectionsKt.listOf(
            "US: HBO HD",
            "US: HBO %",
            "%: HBO %"
        )),
        TuplesKt.to("Showtime", CollectionsKt.listOf(
            "US: SHOWTIME EAST HD",
            "US: SHOWTIME HD",
            "US: SHOWTIME%"
        )),
        TuplesKt.to("Starz", CollectionsKt.listOf(
            "US: STARZ HD",
            "US: STARZ%",
            "%STARZ%"
        )),
        TuplesKt.to("ESPNU", CollectionsKt.listOf(
            "US: ESPN U HD",
            "US: ESPNU%",
            "GO: ESPNU"
        )),
        TuplesKt.to("ESPNews", CollectionsKt.listOf(
            "US: ESPN NEWS HD",
            "US: ESPNEWS%",
            "GO: ESPNEWS"
        )),
        TuplesKt.to("FS1", CollectionsKt.listOf( // Fox Sports 1
            "US: FOX SPORTS 1 HD",
            "US: FOX SPORTS 1%",
            "%FOX SPORTS 1%"
        )),
        TuplesKt.to("NFL Network", CollectionsKt.listOf(
            "US: NFL NETWORK%",
            "%NFL NETWORK%"
        )),
        TuplesKt.to("NFL RedZone", CollectionsKt.listOf(
            "US: NFL REDZONE%",
            "%NFL REDZONE%"
        )),
        TuplesKt.to("NBA TV", CollectionsKt.listOf(
            "GO: NBA TV",
            "US: NBA TV%",
            "%NBA TV%"
        )),
        TuplesKt.to("MLB Network", CollectionsKt.listOf(
            "US: MLB NETWORK%",
            "%MLB NETWORK%"
        )),
        TuplesKt.to("NHL Network", CollectionsKt.listOf(
            "US: NHL NETWORK",
            "GO: NHL NETWORK",
            "%NHL NETWORK%"
        )),
        TuplesKt.to("Golf Channel", CollectionsKt.listOf(
            "US: GOLF CHANNEL%",
            "%GOLF CHANNEL%"
        )),
        TuplesKt.to("Tennis Channel", CollectionsKt.listOf(
            "US: TENNIS CHANNEL%",
            "%TENNIS CHANNEL%"
        )),
        TuplesKt.to("CBS Sports Network", CollectionsKt.listOf(
            "US: CBS SPORTS NETWORK%",
            "%CBS SPORTS NETWORK%"
        )),
        TuplesKt.to("ION", CollectionsKt.listOf(
            "US: ION",
            "GO: ION EAST",
            "US: ION HD"
        )),
        TuplesKt.to("MeTV", CollectionsKt.listOf(
            "US: ME TV",
            "GO: METV",
            "US: METV HD"
        )),
        TuplesKt.to("GSN", CollectionsKt.listOf( // Game Show Network
            "US: GSN%",
            "%GAME SHOW NETWORK%",
            "%: GSN%"
        )),
        TuplesKt.to("Hallmark Mystery", CollectionsKt.listOf(
            "US: HALLMARK MOVIES/MYSTER%",
            "US: HALLMARK M & M%"
        )),
        TuplesKt.to("IFC", CollectionsKt.listOf(
            "US: IFC%",
            "%: IFC%"
        )),
        TuplesKt.to("Sundance", CollectionsKt.listOf(
            "US: SUNDANCE%",
            "%SUNDANCE%"
        )),
        TuplesKt.to("MotorTrend", CollectionsKt.listOf(
            "US: MOTORTREND%",
            "%MOTORTREND%",
            "%MOTOR TREND%"
        )),
        TuplesKt.to("Cooking Channel", CollectionsKt.listOf(
            "US: COOKING CHANNEL%",
            "%COOKING CHANNEL%"
        )),
        TuplesKt.to("Oxygen", CollectionsKt.listOf(
            "US: OXYGEN%",
            "%OXYGEN%"
        )),
        TuplesKt.to("Fox Business", CollectionsKt.listOf(
            "US: FOX BUSINESS%",
            "%FOX BUSINESS%"
        )),
        TuplesKt.to("BBC America", CollectionsKt.listOf(
            "US: BBC AMERICA%",
            "%BBC AMERICA%"
        )),
        TuplesKt.to("AXS TV", CollectionsKt.listOf(
            "US: AXS%",
            "%AXS TV%"
        )),
        TuplesKt.to("FYI", CollectionsKt.listOf(
            "US: FYI%",
            "%: FYI%"
        )),
        TuplesKt.to("LMN", CollectionsKt.listOf( // Lifetime Movie Network
            "US: LMN%",
            "%LIFETIME MOVIE%"
        )),
        TuplesKt.to("UPtv", CollectionsKt.listOf(
            "US: UP TV%",
            "US: UPTV%",
            "%UPTV%"
        )),
        TuplesKt.to("INSP", CollectionsKt.listOf(
            "US: INSP%",
            "%INSP%"
        )),
        TuplesKt.to("Court TV", CollectionsKt.listOf(
            "US: COURT TV%",
            "%COURT TV%"
        )),
        TuplesKt.to("Bounce", CollectionsKt.listOf(
            "US: BOUNCE%",
            "%BOUNCE TV%"
        )),


        /* --- US Spanish/Hispanic-Targeted --- */
        TuplesKt.to("Telemundo", CollectionsKt.listOf(
            "US: TELEMUNDO ᴴᴰ",
            "GO: TELEMUNDO EAST",
            "%TELEMUNDO (EAST)%",
            "US: TELEMUNDO 47 NY (WNJU)%"
        )),
        TuplesKt.to("Univision", CollectionsKt.listOf(
            "GO: UNIVISION EAST",
            "%UNIVISION (EAST)%",
            "LA: UNIVISION",
            "US: UNIVISION HD"
        )),
        TuplesKt.to("UniMás", CollectionsKt.listOf(
            "GO: UNIMAS EAST",
            "%UNIMAS NEW YORK%",
            "GO: UNIMAS WEST"
        )),
        TuplesKt.to("Galavisión", CollectionsKt.listOf(
            "GO: GALAVISION",
            "US: GALAVISION%"
        )),

        /* --- US Kids & Family Channels --- */
        TuplesKt.to("Disney XD", CollectionsKt.listOf(
            "US: DISNEY XD%",
            "%DISNEY XD%"
        )),
        TuplesKt.to("Nicktoons", CollectionsKt.listOf(
            "US: NICK TOONS%",
            "%NICKTOONS%",
            "%NICK TOONS%"
        )),
        TuplesKt.to("TeenNick", CollectionsKt.listOf(
            "US: TEEN NICK%",
            "GO: TEENNICK%",
            "US: TEENNICK%",
            "%TEENNICK%"
        )),
        TuplesKt.to("Discovery Family", CollectionsKt.listOf(
            "US: DISCOVERY FAMILY%",
            "%DISCOVERY FAMILY%"
        )),
        TuplesKt.to("Nat Geo Wild", CollectionsKt.listOf(
            "US: : NATIONAL GEOGRAPHIC WILD HD",
            "GO: NAT GEO WILD",
            "US: NAT GEO WILD%"
        )),
        TuplesKt.to("TV Land", CollectionsKt.listOf(
            "US: TV LAND%",
            "%TV LAND%"
        )),
        TuplesKt.to("CMT", CollectionsKt.listOf(
            "US: CMT%",
            "%: CMT%"
        )),
        TuplesKt.to("Pop", CollectionsKt.listOf(
            "US: POP HD",
            "US: POP %",
            "%: POP TV%"
        )),
        TuplesKt.to("WE tv", CollectionsKt.listOf(
            "US: WE TV%",
            "%: WE TV%",
            "%WETV%"
        )),
        TuplesKt.to("Fuse", CollectionsKt.listOf(
            "US: FUSE%",
            "%: FUSE%"
        )),
        TuplesKt.to("Logo", CollectionsKt.listOf(
            "US: LOGO%",
            "%: LOGO %"
        )),
        TuplesKt.to("Smithsonian", CollectionsKt.listOf(
            "US: SMITHSONIAN%",
            "%SMITHSONIAN%"
        )),

        /* --- US News & Business --- */
        TuplesKt.to("HLN", CollectionsKt.listOf(
            "US: HLN%",
            "%: HLN%"
        )),
        TuplesKt.to("Newsmax", CollectionsKt.listOf(
            "US: NEWSMAX%",
            "%NEWSMAX%"
        )),
        
        TuplesKt.to("BBC World News", CollectionsKt.listOf(
            "US: BBC WORLD NEWS%",
            "%BBC WORLD NEWS%"
        )),
        TuplesKt.to("CNBC", CollectionsKt.listOf(
            "US: CNBC HD",
            "US: CNBC %",
            "%: CNBC%"
        ))
    );

    // --- Sports Channels ---

    public static final List<Pair<String, List<String>>> sportsChannels = CollectionsKt.listOf(
        // --- US Major Sports Networks ---
        TuplesKt.to("NFL RedZone", CollectionsKt.listOf(
            "US: NFL REDZONE%",
            "%NFL REDZONE%"
        )),
        TuplesKt.to("NFL Network", CollectionsKt.listOf(
            "US: NFL NETWORK%",
            "%NFL NETWORK%"
        )),
        TuplesKt.to("ESPN", CollectionsKt.listOf(
            "US: ESPN HD",
            "US: ESPN USA HD",
            "%: ESPN%"
        )),
        TuplesKt.to("ESPN2", CollectionsKt.listOf(
            "US: ESPN 2 HD",
            "US: ESPN2%",
            "GO: ESPN2"
        )),
        TuplesKt.to("FS1", CollectionsKt.listOf( // Fox Sports 1
            "US: FOX SPORTS 1 HD",
            "US: FOX SPORTS 1%",
            "%FOX SPORTS 1%"
        )),
        TuplesKt.to("CBS Sports Network", CollectionsKt.listOf(
            "US: CBS SPORTS NETWORK%",
            "%CBS SPORTS NETWORK%"
        )),
        TuplesKt.to("NBA TV", CollectionsKt.listOf(
            "GO: NBA TV",
            "US: NBA TV%",
            "%NBA TV%"
        )),
        TuplesKt.to("MLB Network", CollectionsKt.listOf(
            "US: MLB NETWORK%",
            "%MLB NETWORK%"
        )),
        TuplesKt.to("NHL Network", CollectionsKt.listOf(
            "US: NHL NETWORK",
            "GO: NHL NETWORK",
            "%NHL NETWORK%"
        )),
        TuplesKt.to("ESPNU", CollectionsKt.listOf(
            "US: ESPN U HD",
            "US: ESPNU%",
            "GO: ESPNU"
        )),
        TuplesKt.to("SEC Network", CollectionsKt.listOf(
            "US: SEC NETWORK%",
            "%SEC NETWORK%"
        )),
        TuplesKt.to("Big Ten Network", CollectionsKt.listOf(
            "US: BIG TEN%",
            "%BIG TEN NETWORK%"
        )),
        TuplesKt.to("ACC Network", CollectionsKt.listOf(
            "US: ACC NETWORK%",
            "%ACC NETWORK%"
        )),

        // --- UK Sports Networks ---
        TuplesKt.to("Sky Sports Main Event", CollectionsKt.listOf(
            "NOW: SKY SPORTS MAIN EVENT%",
            "%SKY SPORTS MAIN EVENT%"
        )),
        TuplesKt.to("Sky Sports Premier League", CollectionsKt.listOf(
            "NOW: SKY SPORTS PREMIER LEAGUE%",
            "%SKY SPORTS PREMIER LEAGUE%"
        )),
        TuplesKt.to("Sky Sports Football", CollectionsKt.listOf(
            "NOW: SKY SPORTS FOOTBALL%",
            "%SKY SPORTS FOOTBALL%"
        )),
        TuplesKt.to("TNT Sports 1", CollectionsKt.listOf(
            "NOW: TNT SPORT 1%",
            "%TNT SPORT 1%"
        )),
        TuplesKt.to("TNT Sports 2", CollectionsKt.listOf(
            "NOW: TNT SPORT 2%",
            "%TNT SPORT 2%"
        )),
        TuplesKt.to("DAZN 1", CollectionsKt.listOf(
            "UK: DAZN 1%",
            "%DAZN 1%"
        )),

        // --- Other International / Specialized Sports ---
        TuplesKt.to("beIN Sports", CollectionsKt.listOf(
            "US: BEIN SPORTS%",
            "%BEIN SPORTS XTRA%",
            "%BEIN SPORTS%"
        )),
        TuplesKt.to("Premier Sports", CollectionsKt.listOf(
            "IRL: PREMIER SPORTS 1%",
            "%PREMIER SPORTS 1%"
        )),

        // --- US / Global Sports Specialists ---
        TuplesKt.to("Golf Channel", CollectionsKt.listOf(
            "US: GOLF CHANNEL%",
            "%GOLF CHANNEL%"
        )),
        TuplesKt.to("Tennis Channel", CollectionsKt.listOf(
            "US: TENNIS CHANNEL%",
            "%TENNIS CHANNEL%"
        )),
        TuplesKt.to("Willow Cricket", CollectionsKt.listOf(
            "US: WILLOW CRICKET HD",
            "%WILLOW SPORTS%",
            "%WILLOW CRICKET%"
        )),
       
        TuplesKt.to("Sky Sports Cricket", CollectionsKt.listOf(
            "NOW: SKY SPORTS CRICKET%",
            "%SKY SPORTS CRICKET%"
        )),
        
        TuplesKt.to("Star Sports", CollectionsKt.listOf(
            "SPORTS: STAR SPORTS 1 ENGLISH HD",
            "%STAR SPORTS 1 ENGLISH%"
        )),
        
        TuplesKt.to("Fox Cricket", CollectionsKt.listOf(
            "AU: FOX CRICKET%",
            "%FOX CRICKET%"
        )),
        TuplesKt.to("Sky Sports F1", CollectionsKt.listOf(
            "NOW: SKY SPORTS F1%",
            "%SKY SPORTS F1%"
        )),
        TuplesKt.to("MAVTV", CollectionsKt.listOf(
            "US: MAV TV%",
            "%MAV TV%",
            "%MAVTV%"
        )),
        TuplesKt.to("UFC", CollectionsKt.listOf(
            "US: UFC HD",
            "PRIME: UFC%",
            "UK: UFC%"
        )),
        TuplesKt.to("Fight Network", CollectionsKt.listOf(
            "%FIGHT NETWORK%"
        )),
        TuplesKt.to("FS2", CollectionsKt.listOf( // Fox Sports 2
            "US: FOX SPORTS 2%",
            "GO: FOX SPORTS 2%",
            "%FOX SPORTS 2%"
        )),
        TuplesKt.to("Sky Sports Golf", CollectionsKt.listOf(
            "NOW: SKY SPORTS GOLF%",
            "%SKY SPORTS GOLF%"
        )),
        TuplesKt.to("Sky Sports Tennis", CollectionsKt.listOf(
            "NOW: SKY SPORTS TENNIS%",
            "%SKY SPORTS TENNIS%"
        )),
         TuplesKt.to("TNT Sports 3", CollectionsKt.listOf(
            "NOW: TNT SPORT 3%",
            "%TNT SPORT 3%"
        ))
    );
    
    // --- Kids Channels ---
    public static final List<Pair<String, List<String>>> kidsChannels = CollectionsKt.listOf(
        TuplesKt.to("Cartoon Network", CollectionsKt.listOf(
            "US: CARTOON NETWORK%", "%CARTOON NETWORK%"
        )),
        TuplesKt.to("Disney Channel", CollectionsKt.listOf(
            "US: DISNEY CHANNEL%", "%DISNEY CHANNEL%"
        )),
        TuplesKt.to("Disney Jr", CollectionsKt.listOf(
            "US: DISNEY JR%", "%DISNEY JR%"
        )),
        TuplesKt.to("Disney XD", CollectionsKt.listOf(
            "US: DISNEY XD%", "%DISNEY XD%"
        )),
        TuplesKt.to("Nickelodeon", CollectionsKt.listOf(
            "US: NICKELODEON%", "%NICKELODEON%"
        )),
        TuplesKt.to("Nick Jr", CollectionsKt.listOf(
            "US: NICK JR%", "%NICK JR%"
        )),
        TuplesKt.to("Nicktoons", CollectionsKt.listOf(
            "US: NICK TOONS%", "%NICKTOONS%", "%NICK TOONS%"
        )),
        TuplesKt.to("TeenNick", CollectionsKt.listOf(
            "US: TEEN NICK%", "GO: TEENNICK%", "US: TEENNICK%", "%TEENNICK%"
        )),
        TuplesKt.to("PBS Kids", CollectionsKt.listOf(
            "US: PBS KIDS%", "%PBS KIDS%"
        )),
        TuplesKt.to("Boomerang", CollectionsKt.listOf(
            "US: BOOMERANG%", "%BOOMERANG%"
        )),
        TuplesKt.to("Cartoonito", CollectionsKt.listOf(
             "US: CARTOONITO%", "UK: CARTOONITO%"
        )),
        TuplesKt.to("Discovery Family", CollectionsKt.listOf(
            "US: DISCOVERY FAMILY%", "%DISCOVERY FAMILY%"
        ))
    );

    // --- News Channels ---
    public static final List<Pair<String, List<String>>> newsChannels = CollectionsKt.listOf(
        // US Major 24/7 News
        TuplesKt.to("CNN", CollectionsKt.listOf(
            "US: CNN HD", "%CNN HD%"
        )),
        TuplesKt.to("Fox News", CollectionsKt.listOf(
            "US: FOX NEWS%", "%FOX NEWS%"
        )),
        TuplesKt.to("MSNBC", CollectionsKt.listOf(
            "US: MSNBC%", "%MSNBC%"
        )),
        TuplesKt.to("CNBC", CollectionsKt.listOf(
            "US: CNBC HD", "US: CNBC%", "%: CNBC%"
        )),
        TuplesKt.to("Fox Business", CollectionsKt.listOf(
            "US: FOX BUSINESS%", "%FOX BUSINESS%"
        )),
        TuplesKt.to("Bloomberg", CollectionsKt.listOf(
            "US: BLOOMBERG%", "%BLOOMBERG%"
        )),
        TuplesKt.to("HLN", CollectionsKt.listOf(
            "US: HLN%", "%: HLN%"
        )),
        TuplesKt.to("NewsNation", CollectionsKt.listOf(
            "US: NEWSNATION%", "%NEWSNATION%"
        )),
        TuplesKt.to("Newsmax", CollectionsKt.listOf(
            "US: NEWSMAX%", "%NEWSMAX%"
        )),
        TuplesKt.to("OAN", CollectionsKt.listOf( // OAN: One America News Network
            "US: ONE AMERICAN NEWS%", "US: OAN%", "%ONE AMERICA% NEWS NETWORK%"
        )),
        TuplesKt.to("ABC News Live", CollectionsKt.listOf(
            "US: ABC NEWS LIVE%", "GO: ABC NEWS LIVE", "US: ABC NEWS HD"
        )),
        TuplesKt.to("CBS News", CollectionsKt.listOf(
            "US: CBS NEWS%", "%CBS NEWS%"
        )),
        TuplesKt.to("NBC News Now", CollectionsKt.listOf(
            "GO: NBC NEWS NOW", "US: NBC NEWS NOW%", "%NBC NEWS%"
        )),
        TuplesKt.to("C-SPAN", CollectionsKt.listOf(
            "US: C-SPAN 1%", "US: C-SPAN%", "%C-SPAN%"
        )),
        TuplesKt.to("Scripps News", CollectionsKt.listOf(
            "GO: SCRIPPS NEWS", "US: SCRIPPS%", "%SCRIPPS NEWS%"
        )),
        TuplesKt.to("CNBC World", CollectionsKt.listOf(
            "US: CNBC WORLD%", "%CNBC WORLD%"
        )),
        TuplesKt.to("Yahoo Finance", CollectionsKt.listOf(
            "US: YAHOO FINANCE%", "GO: YAHOO FINANCE", "%YAHOO FINANCE%"
        )),
        TuplesKt.to("Weather Channel", CollectionsKt.listOf(
            "US: WEATHER CHANNEL%", "%THE WEATHER CHANNEL%", "%WEATHER CHANNEL%"
        )),

        // UK News
        TuplesKt.to("BBC News", CollectionsKt.listOf(
            "UK: BBC NEWS%", "%BBC NEWS%"
        )),
        TuplesKt.to("BBC World News", CollectionsKt.listOf(
            "US: BBC WORLD NEWS%", "%BBC WORLD NEWS%"
        )),
        TuplesKt.to("Sky News", CollectionsKt.listOf(
            "UK: SKY NEWS%", "%SKY NEWS%"
        )),

        // International News (English feeds)
        TuplesKt.to("CNN International", CollectionsKt.listOf(
            "US: CNN INTERNATIONAL%", "%CNN INTERNATIONAL%"
        )),
        TuplesKt.to("Al Jazeera English", CollectionsKt.listOf(
            "%AL JAZEERA ENGLISH%",
			"%ALJAZEERA ENG%"
        )),
        TuplesKt.to("France 24", CollectionsKt.listOf(
            "%FRANCE 24 ENGLISH%"
        )),
        TuplesKt.to("DW English", CollectionsKt.listOf(
            "%DW ENGLISH%"
        )),
        TuplesKt.to("GB News", CollectionsKt.listOf(
            "UK: GB NEWS%", "%GB NEWS%"
        )),
        TuplesKt.to("CBC News", CollectionsKt.listOf(
            "CA EN: CBC NEWS%", "%CBC NEWS%"
        )),
        TuplesKt.to("NHK World", CollectionsKt.listOf(
            "%NHK WORLD%"
        )),
        TuplesKt.to("i24 News", CollectionsKt.listOf(
            "GO: I24 NEWS", "%I24 NEWS%", "%I24%"
        )),
        TuplesKt.to("Cheddar News", CollectionsKt.listOf(
            "US: CHEDDAR%", "%CHEDDAR NEWS%"
        ))
    );

    // --- Movie Channels ---
    public static final List<Pair<String, List<String>>> movieChannels = CollectionsKt.listOf(
        // US Premium Movie Channels
        TuplesKt.to("HBO", CollectionsKt.listOf(
            "US: HBO HD",
            "US: HBO %"
        )),
        TuplesKt.to("HBO 2", CollectionsKt.listOf(
            "US: HBO 2%", "%HBO 2 %"
        )),
        TuplesKt.to("HBO Comedy", CollectionsKt.listOf(
            "US: HBO COMEDY%", "%HBO COMEDY%"
        )),
        TuplesKt.to("HBO Family", CollectionsKt.listOf(
            "US: HBO FAMILY%", "%HBO FAMILY%"
        )),
        TuplesKt.to("HBO Signature", CollectionsKt.listOf(
            "US: HBO SIGNATURE%", "%HBO SIGNATURE%"
        )),
        TuplesKt.to("HBO Zone", CollectionsKt.listOf(
            "US: HBO ZONE%", "%HBO ZONE%"
        )),
        TuplesKt.to("Cinemax", CollectionsKt.listOf(
            "US: CINEMAX%", "%CINEMAX%"
        )),
        TuplesKt.to("Showtime", CollectionsKt.listOf(
            "US: SHOWTIME EAST HD",
            "US: SHOWTIME HD",
            "US: SHOWTIME %"
        )),
        TuplesKt.to("Showtime 2", CollectionsKt.listOf(
            "US: SHOWTIME 2%", "%SHOWTIME 2%"
        )),
        TuplesKt.to("Showtime Showcase", CollectionsKt.listOf(
            "US: SHOWTIME SHOWCASE%", "%SHOWTIME SHOWCASE%"
        )),
        TuplesKt.to("Showtime Extreme", CollectionsKt.listOf(
             "US: SHOWTIME EXTREME%", "%SHOWTIME EXTREME%"
        )),
        TuplesKt.to("The Movie Channel", CollectionsKt.listOf(
            "US: THE MOVIE CHANNEL%", "US: TMC%"
        )),
        TuplesKt.to("Starz", CollectionsKt.listOf(
            "US: STARZ HD",
            "US: STARZ %"
        )),
        TuplesKt.to("Starz Encore", CollectionsKt.listOf(
            "US: STARZ ENCORE%", "%STARZ ENCORE%"
        )),
        TuplesKt.to("Starz Cinema", CollectionsKt.listOf(
            "US: STARZ CINEMA%", "%STARZ CINEMA%"
        )),
        // Other US Movie Channels
        TuplesKt.to("MGM+", CollectionsKt.listOf(
            "US: MGM+%", "US: EPIX%", "%MGM PLUS%"
        )),
        TuplesKt.to("TCM", CollectionsKt.listOf( // Turner Classic Movies
            "US: TCM%", "%TURNER CLASSIC%"
        )),
        TuplesKt.to("FXM", CollectionsKt.listOf( // FX Movie Channel
            "US: FXM%", "%FX MOVIE%"
        )),
        TuplesKt.to("AMC", CollectionsKt.listOf(
            "US: AMC HD",
            "US: AMC%"
        )),
        TuplesKt.to("IFC", CollectionsKt.listOf(
			"US: IFC%"
		)),
        TuplesKt.to("Sundance", CollectionsKt.listOf(
			"US: SUNDANCE%"
		)),
        TuplesKt.to("Sony Movies", CollectionsKt.listOf( // Sony Movie Channel
            "US: SONY MOVIE%", "VIP: SONY MOVIES%", "%SONY MOVIE%"
        )),
        TuplesKt.to("Reelz", CollectionsKt.listOf(
            "GO: REELZCHANNEL", "US: REELZ ᴿᴬᵂ", "US: REELZ%"
        )),
        TuplesKt.to("Screenpix", CollectionsKt.listOf(
            "US: SCREENPIX%", "%SCREENPIX%"
        ))
    );

    // --- Latino Channels ---
    public static final List<Pair<String, List<String>>> latinoChannels = CollectionsKt.listOf(
        TuplesKt.to("Telemundo", CollectionsKt.listOf(
            "US: TELEMUNDO ᴴᴰ",
            "GO: TELEMUNDO EAST",
            "VIP: TELEMUNDO"
        )),
        TuplesKt.to("Univision", CollectionsKt.listOf(
            "GO: UNIVISION EAST",
            "%UNIVISION (EAST)%",
            "LA: UNIVISION"
        )),
        TuplesKt.to("UniMás", CollectionsKt.listOf(
            "GO: UNIMAS EAST",
            "%UNIMAS NEW YORK%",
            "GO: UNIMAS WEST"
        )),
        TuplesKt.to("Galavisión", CollectionsKt.listOf(
            "GO: GALAVISION",
            "US: GALAVISION%",
            "MX: GALAVISION HD"
        )),
        TuplesKt.to("Estrella TV", CollectionsKt.listOf(
            "PRIME: ESTRELLA TV%", "RK: ESTRELLA TV%", "US: ESTRELLA%"
        )),
        TuplesKt.to("Universo", CollectionsKt.listOf(
            "GO: UNIVERSO", "US: UNIVERSO%", "%UNIVERSO%"
        )),
        TuplesKt.to("TUDN", CollectionsKt.listOf(
            "GO: TUDN", "MX: TUDN", "US: TUDN%", "%: TUDN%"
        )),

        /* --- Latin America Broad Reach --- */
		
		TuplesKt.to("CNN en Español", CollectionsKt.listOf(
            "VIP: CNN EN ESPANOL", "%CNN EN ESPANOL%"
        )),
		
        TuplesKt.to("Nat Geo Mundo", CollectionsKt.listOf(
            "LA: NAT GEO MUNDO%", "%NAT GEO MUNDO%"
        )),
        TuplesKt.to("HBO Latino", CollectionsKt.listOf(
            "US: HBO LATINO%", "%HBO LATINO%"
        )),
        
        TuplesKt.to("Pasiones", CollectionsKt.listOf(
            "%LATIN PASIONES%",
            "MX: PASIONES%"
        )),
        TuplesKt.to("Bandamax", CollectionsKt.listOf(
            "MX: BANDAMAX%",
            "%BANDAMAX%"
        )),
        TuplesKt.to("Tlnovelas", CollectionsKt.listOf(
            "MX: TLNOVELAS%",
            "%TLNOVELAS%"
        ))
    );
    
    // --- Music Channels ---
    public static final List<Pair<String, List<String>>> musicChannels = CollectionsKt.listOf(
        // MTV Networks
        TuplesKt.to("MTV", CollectionsKt.listOf(
            "US: MTV HD", "US: MTV%", "%: MTV %"
        )),
        TuplesKt.to("MTV Live", CollectionsKt.listOf(
            "US: MTV LIVE%", "%MTV LIVE%"
        )),
        TuplesKt.to("MTV2", CollectionsKt.listOf(
            "US: MTV2%", "GO: MTV2", "%MTV2%"
        )),
        TuplesKt.to("MTV Classic", CollectionsKt.listOf(
            "US: MTV CLASSIC%", "GO: MTV CLASSIC", "%MTV CLASSIC%"
        )),
        TuplesKt.to("VH1", CollectionsKt.listOf(
            "US: VH1%", "GO: VH1", "%: VH1 HD%"
        )),
        TuplesKt.to("CMT", CollectionsKt.listOf(
            "US: CMT%", "%: CMT%"
        )),
        TuplesKt.to("CMT Music", CollectionsKt.listOf("UK: CMT MUSIC%", "%CMT MUSIC%")),

        // US BET Networks
        TuplesKt.to("BET Jams", CollectionsKt.listOf(
            "US: BET JAMS%", "%BET JAMS%"
        )),
        TuplesKt.to("BET Soul", CollectionsKt.listOf(
            "US: BET SOUL%", "%BET SOUL%"
        )),
        TuplesKt.to("Revolt", CollectionsKt.listOf(
            "US: REVOLT%", "%REVOLT%"
        )),
        TuplesKt.to("Fuse", CollectionsKt.listOf(
            "US: FUSE%", "%: FUSE%"
        )),
        TuplesKt.to("AXS TV", CollectionsKt.listOf(
            "US: AXS%", "%AXS TV%"
        )),

        // UK Music Channels
        TuplesKt.to("Clubland TV", CollectionsKt.listOf(
            "UK: CLUBLAND%", "%CLUBLAND%"
        ))
    );

    // --- Religious Channels ---
    public static final List<Pair<String, List<String>>> religiousChannels = CollectionsKt.listOf(
        // US Christian
        TuplesKt.to("TBN", CollectionsKt.listOf(
            "US: TBN%", "%: TBN HD%"
        )),
        TuplesKt.to("TBN Inspire", CollectionsKt.listOf(
            "US: TBN INSPIRE%", "AMP: TBN INSPIRE", "%TBN INSPIRE%"
        )),
        TuplesKt.to("Daystar", CollectionsKt.listOf(
            "US: DAYSTAR%", "%DAYSTAR%"
        )),
        TuplesKt.to("EWTN", CollectionsKt.listOf(
            "US: EWTN%", "%EWTN%"
        )),
        TuplesKt.to("SonLife", CollectionsKt.listOf(
            "US: SBN%", "AMP: SBN SONLIFE", "%SONLIFE%"
        )),
        TuplesKt.to("Hope Channel", CollectionsKt.listOf(
            "US: HOPE CHANNEL%", "%HOPE CHANNEL%"
        )),
        TuplesKt.to("3ABN Kids", CollectionsKt.listOf(
            "US: 3ABN KIDS%", "US: 3ABN%", "%3ABN%"
        )),
        TuplesKt.to("GOD Channel", CollectionsKt.listOf(
            "UK: GOD CHANNEL%", "%GOD CHANNEL%", "%GOD TV%"
        )),
        TuplesKt.to("BYU TV", CollectionsKt.listOf(
            "US: BYU TV%", "%BYU TV%"
        )),

        // Islamic
        TuplesKt.to("Islam Channel", CollectionsKt.listOf(
             "%ISLAM CHANNEL EU%", "%ISLAM CHANNEL%"
        ))
    );

    // The Portuguese and Brazilian lists are built but not kept.
    static {
        // --- Portuguese Channels ---
        CollectionsKt.listOf(
            // Portugal Public Broadcasters
            TuplesKt.to("RTP 1", CollectionsKt.listOf(
                "PT: RTP 1 HD%", "PT: RTP 1",
                "MEO: RTP 1%",
                "VO: RTP 1%",
                "VIP: RTP 1%"
            )),
            TuplesKt.to("RTP 2", CollectionsKt.listOf(
                 "PT: RTP 2%", "MEO: RTP 2%", "VO: RTP 2%",
                 "VIP: RTP 2%"
            )),
            TuplesKt.to("RTP 3", CollectionsKt.listOf(
                 "PT: RTP 3%", "MEO: RTP 3%", "VO: RTP 3%",
                 "VIP: RTP 3%"
            )),

            // Portugal Major Private Broadcasters
            TuplesKt.to("SIC", CollectionsKt.listOf(
                "PT: SIC", "PT: SIC HD%", "PT:  SIC 4K%",
                 "MEO: SIC %", "VO: SIC %", "VIP: SIC %"
            )),
            TuplesKt.to("SIC Notícias", CollectionsKt.listOf(
                 "PT: SIC NOTICIAS%", "MEO: SIC NOT%", "VO: SIC NOTICIAS%", "VIP: SIC NOTICIAS%"
            )),
            TuplesKt.to("TVI", CollectionsKt.listOf(
                "PT: TVI", "PT: TVI HD%", "PT:  TVI 4K%",
                "MEO: TVI %", "VO: TVI %", "VIP: TVI %"
            )),

            // Portugal News Channels
            TuplesKt.to("CNN Portugal", CollectionsKt.listOf(
                "PT: CNN PORTUGAL%", "MEO: CNN PORTUGAL%", "VO: CNN PORTUGAL%", "VIP: CNN PORTUGAL%"
            )),
            TuplesKt.to("Porto Canal", CollectionsKt.listOf(
                "PT: PORTO CANAL%", "MEO: PORTO CANAL%", "VIP: PORTO CANAL%"
            )),

            // Portugal Sports
            TuplesKt.to("Sport TV 1", CollectionsKt.listOf(
                "PT: SPORT TV 1 4K%", "PT: SPORT TV 1%", "MEO: SPORT TV 1%", "VIP: SPORT TV 1%"
            )),
            TuplesKt.to("Sport TV 2", CollectionsKt.listOf(
                "PT: SPORT TV 2%", "MEO: SPORT TV 2%", "VIP: SPORT TV 2%"
            )),
            TuplesKt.to("Sport TV+", CollectionsKt.listOf(
                "PT: SPORT TV +%", "MEO: SPORT TV+%", "VO: SPORT TV+%", "VIP: SPORT TV+%"
            )),
            TuplesKt.to("Benfica TV", CollectionsKt.listOf(
                "PT: BENFICA TV 1 HD%", "PT: BENFICA TV%", "MEO: BENFICA TV%", "VIP: BENFICA TV%"
            )),
            TuplesKt.to("Sporting TV", CollectionsKt.listOf(
                "PT: SPORTING TV HD%", "PT: SPORTING TV%", "MEO: SPORTING TV%", "VO: SPORTING TV%", "VIP: SPORTING TV%"
            )),

            // Portuguese Channels from other brands
            TuplesKt.to("Canal Panda", CollectionsKt.listOf(
                "PT: CANAL PANDA%", "MEO: CANAL PANDA%", "VO: PANDA %","VIP: CANAL PANDA%"
            )),
            TuplesKt.to("SIC K", CollectionsKt.listOf(
                 "PT: SIC K%", "MEO: SIC K%", "VO: K SIC%", "VIP: SIC KIDS%"
            )),
            TuplesKt.to("Globo Portugal", CollectionsKt.listOf(
                 "PT: GLOBO HD%", "PT: GLOBO", "MEO: GLOBO%", "VO: GLOBO%","VIP: TV GLOBO TV PORTUGAL%"
            )),
            TuplesKt.to("Record Europa", CollectionsKt.listOf(
                 "PT: TV RECORD HD%", "PT: TV RECORD", "VO: RECORD EUROPA%","VIP: TV RECORD%"
            )),
            TuplesKt.to("SIC Caras", CollectionsKt.listOf(
                 "PT: SIC CARAS HD%", "PT: SIC CARAS", "MEO: SIC CARAS%", "VO: SIC CARAS%"
            )),
            TuplesKt.to("SIC Mulher", CollectionsKt.listOf(
                 "PT: SIC MULHER HD%", "PT: SIC MULHER", "MEO: SIC MULHER%", "VO: SIC MULHER%"
            )),
            TuplesKt.to("SIC Radical", CollectionsKt.listOf(
                "PT: SIC RADICAL HD%", "PT: SIC RADICAL", "MEO: SIC RADICAL%", "VO: SIC RADICAL%"
            )),

            // Provider-specific feeds
            TuplesKt.to("AXN", CollectionsKt.listOf(
                "MEO: AXN %", "MEO: AXN",
                "VO: AXN%", // Vodafone
                "VIP: AXN%"
            )),
            TuplesKt.to("Hollywood", CollectionsKt.listOf(
                "MEO: HOLLYWOOD%",
                "VO: HOLLYWOOD%",
                "VIP: HOLLYWOOD%"
            )),
            TuplesKt.to("AMC", CollectionsKt.listOf(
                "PT: AMC%",
                "MEO: AMC%",
                "VO: AMC%",
                "VIP: AMC%"
            )),
            TuplesKt.to("AXN Movies", CollectionsKt.listOf(
                "PT: AXN MOVIES%",
                "MEO: AXN MOVIES%",
                "VO: AXN MOVIES%",
                "VIP: AXN MOVIES%"
            )),
            TuplesKt.to("AXN White", CollectionsKt.listOf(
                "PT: AXN WHITE%",
                "MEO: AXN WHITE%",
                "VO: AXN WHITE%",
                "VIP: AXN WHITE%"
            )),

            // Subscription Cinema
            TuplesKt.to("TVCine Top", CollectionsKt.listOf(
                "PT: TVCINE TOP%",
                "MEO: TVCINE TOP%",
                "VO: TVCINE TOP%",
                "VIP: TVCINE TOP%"
            )),
            TuplesKt.to("TVCine Edition", CollectionsKt.listOf(
                "PT: TVCINE EDITION%",
                "MEO: TVCINE EDITION%",
                "VO: TVCINE EDITION%",
                "VIP: TVCINE EDITION%"
            )),
            TuplesKt.to("TVCine Emotion", CollectionsKt.listOf(
                "PT: TVCINE EMOTION%",
                "MEO: TVCINE EMOTION%",
                "VO: TVCINE EMOTION%",
                "VIP: TVCINE EMOTION%",
                "PT: TV CINE EMOTION%",
                "MEO: TV CINE EMOTION%",
                "VO: TV CINE EMOTION%",
                "VIP: TV CINE EMOTION%"
            )),
            TuplesKt.to("TVCine Action", CollectionsKt.listOf(
                "PT: TVCINE ACTION%",
                "MEO: TVCINE ACTION%",
                "VO: TVCINE ACTION%",
                "VIP: TVCINE ACTION%"
            )),
            TuplesKt.to("Star Movies", CollectionsKt.listOf(
                "PT: STAR MOVIES%",
                "MEO: STAR MOVIES%",
                "VO: STAR MOVIES%",
                "VIP: STAR MOVIES%"
            )),
            TuplesKt.to("Fox Movies", CollectionsKt.listOf(
                "PT: FOX MOVIES%",
                "MEO: FOX MOVIES%",
                "VO: FOX MOVIES%",
                "VIP: FOX MOVIES%"
            )),

            // Portuguese Entertainment/Lifestyle
            TuplesKt.to("FOX", CollectionsKt.listOf(
                "PT: FOX HD%",
                "MEO: FOX HD%",
                "VO: FOX HD%",
                "VIP: FOX HD%",
                "PT: FOX%",
                "MEO: FOX%",
                "VO: FOX%",
                "VIP: FOX%"
            )),
            TuplesKt.to("Fox Crime", CollectionsKt.listOf(
                "PT: FOX CRIME%",
                "MEO: FOX CRIME%",
                "VO: FOX CRIME%",
                "VIP: FOX CRIME%"
            )),
            TuplesKt.to("Fox Comedy", CollectionsKt.listOf(
                "PT: FOX COMEDY%",
                "MEO: FOX COMEDY%",
                "VO: FOX COMEDY%", 
                "VIP: FOX COMEDY%"
            )),
            TuplesKt.to("Fox Life", CollectionsKt.listOf(
                "PT: FOX LIFE%", 
                "MEO: FOX LIFE%",
                "VO: FOX LIFE%", 
                "VIP: FOX LIFE%"
            )),
            TuplesKt.to("Syfy", CollectionsKt.listOf(
                "PT: SYFY%",
                "MEO: SYFY%", 
                "VO: SYFY%",
                "VIP: SYFY%"
            )),
            TuplesKt.to("Discovery Channel", CollectionsKt.listOf(
                "PT: DISCOVERY CHANNEL%",
                "MEO: DISCOVERY CHANNEL%",
                "VO: DISCOVERY CHANNEL%",
                "VIP: DISCOVERY CHANNEL%",
                "PT: DISCOVERY%",
                "MEO: DISCOVERY%",
                "VO: DISCOVERY%",
                "VIP: DISCOVERY%"
            )),
            TuplesKt.to("Nat Geo Wild", CollectionsKt.listOf(
                "PT: NAT GEO WILD%",
                "MEO: NAT GEO WILD%",
                "VO: NAT GEO WILD%",
                "VIP: NAT GEO WILD%",
                "PT: NATGEO WILD%",
                "MEO: NATGEO WILD%",
                "VO: NATGEO WILD%",
                "VIP: NATGEO WILD%"
            )),
            TuplesKt.to("Investigation Discovery", CollectionsKt.listOf(
                "PT: ID INVESTIGATION DISCOVERY%",
                "MEO: ID INVESTIGATION DISCOVERY%",
                "VO: ID INVESTIGATION DISCOVERY%", 
                "VIP: ID INVESTIGATION DISCOVERY%",
                "PT: INVESTIGATION DISCOVERY%",
                "MEO: INVESTIGATION DISCOVERY%", 
                "VO: INVESTIGATION DISCOVERY%", 
                "VIP: INVESTIGATION DISCOVERY%"
            )),
            TuplesKt.to("Crime Investigation", CollectionsKt.listOf(
                "PT: CRIME INVESTIGATION%",
                "MEO: CRIME INVESTIGATION%",
                "VO: CRIME INVESTIGATION%", 
                "VIP: CRIME INVESTIGATION%"
            )),
            TuplesKt.to("24 Kitchen", CollectionsKt.listOf(
                "PT: 24 KITCHEN%",
                "MEO: 24 KITCHEN%",
                "VO: 24 KITCHEN%",
                "VIP: 24 KITCHEN%"
            )),
            TuplesKt.to("Food Network", CollectionsKt.listOf(
                "PT: FOOD NETWORK%",
                "MEO: FOOD NETWORK%",
                "VO: FOOD NETWORK%",
                "VIP: FOOD NETWORK%"
            )),
            TuplesKt.to("TLC", CollectionsKt.listOf(
                "PT: TLC%",
                "MEO: TLC%",
                "VO: TLC%",
                "VIP: TLC%"
            )),
            TuplesKt.to("E!", CollectionsKt.listOf(
                "PT: E! ENTERTAINMENT%",
                "MEO: E! ENTERTAINMENT%",
                "VO: E! ENTERTAINMENT%", 
                "VIP: E! ENTERTAINMENT%",
                "PT: E!%",
                "MEO: E!%",
                "VO: E!%",
                "VIP: E!%"
            )),
            TuplesKt.to("MTV Portugal", CollectionsKt.listOf(
                "PT: MTV PORTUGAL%",
                "MEO: MTV PORTUGAL%",
                "VO: MTV PORTUGAL%",
                "VIP: MTV PORTUGAL%",
                "PT: MTV%",
                "MEO: MTV%",
                "VO: MTV%",
                "VIP: MTV%"
            )),
            TuplesKt.to("VH1", CollectionsKt.listOf(
                "PT: VH1%",
                "MEO: VH1%", 
                "VO: VH1%",
                "VIP: VH1%"
            )),

            // Portuguese Sports
            TuplesKt.to("Eurosport 1", CollectionsKt.listOf(
                "PT: EUROSPORT 1%",
                "MEO: EUROSPORT 1%",
                "VO: EUROSPORT 1%",
                "VIP: EUROSPORT 1%",
                "PT: EUROSPORT%",
                "MEO: EUROSPORT%",
                "VO: EUROSPORT%",
                "VIP: EUROSPORT%"
            )),
            TuplesKt.to("Eurosport 2", CollectionsKt.listOf(
                "PT: EUROSPORT 2%", 
                "MEO: EUROSPORT 2%", 
                "VO: EUROSPORT 2%", 
                "VIP: EUROSPORT 2%"
            )),
            TuplesKt.to("Sport TV 3", CollectionsKt.listOf(
                "PT: SPORT TV 3%",
                "MEO: SPORT TV 3%",
                "VO: SPORT TV 3%",
                "VIP: SPORT TV 3%"
            )),
            TuplesKt.to("Sport TV 4", CollectionsKt.listOf(
                "PT: SPORT TV 4%",
                "MEO: SPORT TV 4%",
                "VO: SPORT TV 4%",
                "VIP: SPORT TV 4%"
            )),
            TuplesKt.to("Sport TV 5", CollectionsKt.listOf(
                "PT: SPORT TV 5%",
                "MEO: SPORT TV 5%",
                "VO: SPORT TV 5%",
                "VIP: SPORT TV 5%"
            )),
            TuplesKt.to("Sport TV NBA", CollectionsKt.listOf(
                "PT: SPORT TV NBA%",
                "MEO: SPORT TV NBA%",
                "VO: SPORT TV NBA%",
                "VIP: SPORT TV NBA%"
            )),

            // Children's Channels (PT)
            TuplesKt.to("Canal Q", CollectionsKt.listOf(
                "PT: CANAL Q%", 
                "MEO: CANAL Q%", 
                "VO: CANAL Q%", 
                "VIP: CANAL Q%"
            )),
            TuplesKt.to("Cartoon Network", CollectionsKt.listOf(
                "PT: CARTOON NETWORK%",
                "MEO: CARTOON NETWORK%",
                "VO: CARTOON NETWORK%",
                "VIP: CARTOON NETWORK%"
            )),
            TuplesKt.to("Cartoonito", CollectionsKt.listOf(
                "PT: CARTOONITO%",
                "MEO: CARTOONITO%",
                "VO: CARTOONITO%",
                "VIP: CARTOONITO%"
            )),
            TuplesKt.to("Disney Channel", CollectionsKt.listOf(
                "PT: DISNEY CHANNEL%",
                "MEO: DISNEY CHANNEL%",
                "VO: DISNEY CHANNEL%",
                "VIP: DISNEY CHANNEL%"
            )),
            TuplesKt.to("Disney Junior", CollectionsKt.listOf(
                "PT: DISNEY JUNIOR%",
                "MEO: DISNEY JUNIOR%",
                "VO: DISNEY JUNIOR%", 
                "VIP: DISNEY JUNIOR%",
                "PT: DISNEY JR%",
                "MEO: DISNEY JR%", 
                "VO: DISNEY JR%",
                "VIP: DISNEY JR%"
            )),
            TuplesKt.to("Nickelodeon", CollectionsKt.listOf(
                "PT: NICKELODEON%",
                "MEO: NICKELODEON%",
                "VO: NICKELODEON%",
                "VIP: NICKELODEON%"
            )),
            TuplesKt.to("Nick Jr", CollectionsKt.listOf(
                "PT: NICK JR%",
                "MEO: NICK JR%",
                "VO: NICK JR%",
                "VIP: NICK JR%"
            )),
            TuplesKt.to("Biggs", CollectionsKt.listOf(
                "PT: BIGGS%",
                "MEO: BIGGS%",
                "VO: BIGGS%",
                "VIP: BIGGS%"
            )),
            TuplesKt.to("RTP Memória", CollectionsKt.listOf(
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
            TuplesKt.to("RTP Madeira", CollectionsKt.listOf(
                "PT: RTP MADEIRA%",
                "MEO: RTP MADEIRA%",
                "VO: RTP MADEIRA%",
                "VIP: RTP MADEIRA%"
            )),
            TuplesKt.to("RTP Açores", CollectionsKt.listOf(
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
            TuplesKt.to("RTP África", CollectionsKt.listOf(
                "PT: RTP AFRICA%", 
                "MEO: RTP AFRICA%", 
                "VO: RTP AFRICA%", 
                "VIP: RTP AFRICA%",
                "PT: RTP %", 
                "MEO: RTP %", 
                "VO: RTP %", 
                "VIP: RTP %"
            )),
            TuplesKt.to("RTP Internacional", CollectionsKt.listOf(
                "PT: RTP INTERNATIONAL%", 
                "MEO: RTP INTERNATIONAL%",
                "VO: RTP INTERNATIONAL%",
                "VIP: RTP INTERNATIONAL%"
            )),
            TuplesKt.to("SIC Internacional", CollectionsKt.listOf(
                "PT: SIC INTERNATIONAL%",
                "MEO: SIC INTERNATIONAL%",
                "VO: SIC INTERNATIONAL%",
                "VIP: SIC INTERNATIONAL%"
            )),
            TuplesKt.to("TVI Internacional", CollectionsKt.listOf(
                "PT: TVI INT%",
                "MEO: TVI INT%",
                "VO: TVI INT%",
                "VIP: TVI INT%"
            )),
            TuplesKt.to("TVI Reality", CollectionsKt.listOf(
                "PT: TVI REALITY%", 
                "MEO: TVI REALITY%",
                "VO: TVI REALITY%",
                "VIP: TVI REALITY%"
            )),
            TuplesKt.to("SIC Novelas", CollectionsKt.listOf(
                 "PT: SIC NOVELAS%",
                 "MEO: SIC NOVELAS%",
                "VO: SIC NOVELAS%",
                "VIP: SIC NOVELAS%"
            )),

            TuplesKt.to("Globo Now", CollectionsKt.listOf(
                "PT: GLOBO NOW%",
                "MEO: GLOBO NOW%",
                "VO: GLOBO NOW%",
                "VIP: GLOBO NOW%"
            )),
            TuplesKt.to("Record News", CollectionsKt.listOf(
                "PT: RECORD NEWS%",
                "MEO: RECORD NEWS%",
                "VO: RECORD NEWS%",
                "VIP: RECORD NEWS%"
            )),
            TuplesKt.to("SIC Noticias", CollectionsKt.listOf(
                "MEO: SIC NOTICIAS%",
                "VO: SIC NOTICIAS%",
                "VIP: SIC NOTICIAS%",
                "%: SIC NOTICIAS%"
            )),
            TuplesKt.to("Globo", CollectionsKt.listOf(
                "MEO: GLOBO%",
                "VO: GLOBO%",
                "PT: GLOBO%",
                "%: GLOBO%"
            )),
            TuplesKt.to("AMC Break", CollectionsKt.listOf(
                "MEO: AMC BREAK%",
                "VO: AMC BREAK%",
                "VIP: AMC BREAK%",
                "%: AMC BREAK%"
            )),
            TuplesKt.to("AMC Crime", CollectionsKt.listOf(
                "MEO: AMC CRIME%",
                "VO: AMC CRIME%",
                "%: AMC CRIME%"
            )),
            TuplesKt.to("Baby TV", CollectionsKt.listOf(
                 "MEO: BABY TV%",
                 "VO: BABY TV%",
                 "VIP: BABY TV%",
                 "%: BABY TV%"
            )),
            TuplesKt.to("E! Entertainment", CollectionsKt.listOf(
                 "MEO: E! ENTERTAINMENT%",
                 "PT: E! ENTERTAINMENT%",
                 "%: E! ENTERTAINMENT%"
            )),
            TuplesKt.to("MCM POP", CollectionsKt.listOf(
                 "MEO: MCM POP%",
                 "VIP: MCM POP%",
                 "PT: MCM POP%",
                 "%: MCM POP%"
            )),
            TuplesKt.to("MCM TOP", CollectionsKt.listOf(
                 "MEO: MCM TOP%",
                 "VO: MCM TOP%",
                 "%: MCM TOP%"
            )),
            TuplesKt.to("Mosaico DAZN", CollectionsKt.listOf(
                 "MEO: MOSAICO DAZN%",
                 "%: MOSAICO DAZN%"
            )),
            TuplesKt.to("Mosaico Sport TV", CollectionsKt.listOf(
                 "MEO: MOSAICO SPORT TV%",
                 "%: MOSAICO SPORT TV%"
            )),
            TuplesKt.to("MTV 00S", CollectionsKt.listOf(
                 "MEO: MTV 00S%",
                 "VO: MTV 00S%",
                 "PT: MTV 00S%",
                 "%: MTV 00S%"
            )),
            TuplesKt.to("MTV Live", CollectionsKt.listOf(
                 "MEO: MTV LIVE%",
                 "%: MTV LIVE%"
            )),
            TuplesKt.to("Nick JR.", CollectionsKt.listOf(
                 "MEO: NICK JR.%",
                 "PT: NICK JR.%",
                 "%: NICK JR.%"
            )),
            TuplesKt.to("Panda", CollectionsKt.listOf(
                 "MEO: PANDA%",
                 "VO: PANDA%",
                 "%: PANDA%"
            )),
            TuplesKt.to("Panda Kids", CollectionsKt.listOf(
                 "MEO: PANDA KIDS%",
                 "VO: PANDA KIDS%",
                 "%: PANDA KIDS%"
            )),
            TuplesKt.to("Star Crime", CollectionsKt.listOf(
                 "MEO: STAR CRIME%",
                 "VO: STAR CRIME%",
                 "VIP: STAR CRIME%",
                 "%: STAR CRIME%"
            )),
            TuplesKt.to("Trace Brasil", CollectionsKt.listOf(
                 "MEO: TRACE BRASIL%",
                 "%: TRACE BRASIL%"
            )),
            TuplesKt.to("Trace Toca", CollectionsKt.listOf(
                 "MEO: TRACE TOCA%",
                 "VO: TRACE TOCA%",
                 "VIP: TRACE TOCA%",
                 "%: TRACE TOCA%"
            )),
            TuplesKt.to("Trace Urban", CollectionsKt.listOf(
                 "MEO: TRACE URBAN%",
                 "VO: TRACE URBAN%",
                 "PT: TRACE URBAN%",
                 "%: TRACE URBAN%"
            )),

            TuplesKt.to("DAZN 1", CollectionsKt.listOf(
                 "MEO: DAZN 1%",
                 "VIP: DAZN 1%",
                 "PT: DAZN 1%",
                 "%: DAZN 1%"
            )),
            TuplesKt.to("DAZN 2", CollectionsKt.listOf(
                 "MEO: DAZN 2%",
                 "VIP: DAZN 2%",
                 "PT: DAZN 2%",
                 "%: DAZN 2%"
            )),
            TuplesKt.to("DAZN 3", CollectionsKt.listOf(
                 "MEO: DAZN 3%",
                 "VIP: DAZN 3%",
                 "PT: DAZN 3%",
                 "%: DAZN 3%"
            )),
            TuplesKt.to("DAZN 4", CollectionsKt.listOf(
                 "MEO: DAZN 4%",
                 "VIP: DAZN 4%",
                 "PT: DAZN 4%",
                 "%: DAZN 4%"
            )),
            TuplesKt.to("DAZN 5", CollectionsKt.listOf(
                 "MEO: DAZN 5%",
                 "VIP: DAZN 5%",
                 "PT: DAZN 5%",
                 "%: DAZN 5%"
            )),
            TuplesKt.to("Sport TV +", CollectionsKt.listOf(
                 "MEO: SPORT TV +%",
                 "PT: SPORT TV +%",
                 "%: SPORT TV +%"
            )),
            TuplesKt.to("Sport TV 6", CollectionsKt.listOf(
                 "MEO: SPORT TV 6%",
                 "PT: SPORT TV 6%",
                 "%: SPORT TV 6%"
            )),
            TuplesKt.to("Sport TV 7", CollectionsKt.listOf(
                 "MEO: SPORT TV 7%",
                 "PT: SPORT TV 7%",
                 "%: SPORT TV 7%"
            )),


            // Additional channels
            TuplesKt.to("Discovery", CollectionsKt.listOf(
                 "VO: DISCOVERY%",
                 "VIP: DISCOVERY%",
                 "%: DISCOVERY%"
            )),
            TuplesKt.to("Disney JR", CollectionsKt.listOf(
                 "VO: DISNEY JR%",
                 "%: DISNEY JR%"
            )),
            TuplesKt.to("MTV", CollectionsKt.listOf(
                 "VO: MTV%",
                 "PT: MTV%",
                 "%: MTV%"
            )),
            TuplesKt.to("Natgeo Graphic", CollectionsKt.listOf(
                 "VO: NATGEO GRAPHIC%",
                 "%: NATGEO GRAPHIC%"
            )),
            TuplesKt.to("Natgeo Wild", CollectionsKt.listOf(
                 "VO: NATGEO WILD%",
                 "%: NATGEO WILD%"
            )),
            
            TuplesKt.to("Viva", CollectionsKt.listOf(
                 "VO: VIVA%",
                 "%: VIVA%"
            )),
            TuplesKt.to("TV Cine Emotion", CollectionsKt.listOf(
                 "VIP: TV CINE EMOTION%",
                 "%: TV CINE EMOTION%"
            )),

            TuplesKt.to("ID Investigation Discovery", CollectionsKt.listOf(
                 "VIP: ID INVESTIGATION DISCOVERY%",
                 "PT: ID INVESTIGATION DISCOVERY%",
                 "%: ID INVESTIGATION DISCOVERY%"
            )),
            TuplesKt.to("DAZN 6", CollectionsKt.listOf(
                 "VIP: DAZN 6%",
                 "PT: DAZN 6%",
                 "%: DAZN 6%"
            )),


            TuplesKt.to("MTV 80S", CollectionsKt.listOf(
                 "PT: MTV 80S%",
                 "%: MTV 80S%"
            )),
            TuplesKt.to("ZAP Viva", CollectionsKt.listOf(
                 "PT: ZAP VIVA%",
                 "%: ZAP VIVA%"
            )),

            TuplesKt.to("Eurosport", CollectionsKt.listOf(
                 "PT: EUROSPORT%",
                 "%: EUROSPORT%"
            ))
        );

        // --- Brazilian Channels ---
        CollectionsKt.listOf(
            /* --- Major Free-to-Air Networks --- */
            TuplesKt.to("Globo", CollectionsKt.listOf(
                "BR: GLOBO SP HD%", "BR: GLOBO RJ HD%", "BR: GLOBO INTERNACIONAL%",
                "BR: GLOBO %HD%"
            )),
            TuplesKt.to("GloboNews", CollectionsKt.listOf(
                "BR: GLOBO NEWS%", "BR: GLOBONEWS%"
            )),
            TuplesKt.to("SBT", CollectionsKt.listOf(
                "BR: SBT HD%", "BR: SBT SP%", "BR: SBT %"
            )),
            TuplesKt.to("Record", CollectionsKt.listOf(
                "BR: RECORD HD%", "BR: RECORD SP HD%", "BR: RECORD %"
            )),
            TuplesKt.to("Record News", CollectionsKt.listOf("BR: RECORD NEWS%")),
            TuplesKt.to("Band", CollectionsKt.listOf(
                "BR: BAND HD%", "BR: BAND %"
            )),
            TuplesKt.to("Band News", CollectionsKt.listOf(
                "BR: BAND NEWS HD%", "BR: BAND NEWS%"
            )),
            TuplesKt.to("Band Sports", CollectionsKt.listOf("BR: BAND SPORTS%")),
            TuplesKt.to("SporTV", CollectionsKt.listOf(
                "BR: SPORTV HD%", "BR: SPORTV %"
            )),
            TuplesKt.to("SporTV 2", CollectionsKt.listOf("BR: SPORTV 2%")),
            TuplesKt.to("SporTV 3", CollectionsKt.listOf("BR: SPORTV 3%")),
            TuplesKt.to("Premiere Clubes", CollectionsKt.listOf(
                "BR: PREMIERE CLUBES%", "BR: PREMIERE %"
            )),
            TuplesKt.to("ESPN Brasil", CollectionsKt.listOf(
                "BR: ESPN BRASIL%", "BR: ESPN %"
            )),
            TuplesKt.to("Multishow", CollectionsKt.listOf("BR: MULTISHOW%")),
            TuplesKt.to("GNT", CollectionsKt.listOf("BR: GNT%")),
            TuplesKt.to("Discovery Kids", CollectionsKt.listOf("BR: DISCOVERY KIDS%")),
            TuplesKt.to("Cartoon Network", CollectionsKt.listOf("BR: CARTOON NETWORK%")),
            TuplesKt.to("Telecine Premium", CollectionsKt.listOf(
                "BR: TELECINE PREMIUM%", "BR: TELECINE %"
            )),
            TuplesKt.to("HBO", CollectionsKt.listOf(
                "BR: HBO HD%", "BR: HBO %"
            )),
            TuplesKt.to("Music Box", CollectionsKt.listOf("BR: MUSIC BOX%")),
            TuplesKt.to("AMC", CollectionsKt.listOf("BR: AMC%")),
            TuplesKt.to("Cinemax", CollectionsKt.listOf("BR: CINEMAX%")),
            TuplesKt.to("HBO", CollectionsKt.listOf(
                "BR: HBO 2%", "BR: HBO%"
            )),
            TuplesKt.to("HBO Family", CollectionsKt.listOf("BR: HBO FAMILY%")),
            TuplesKt.to("HBO Plus", CollectionsKt.listOf("BR: HBO PLUS%")),
            TuplesKt.to("HBO Signature", CollectionsKt.listOf("BR: HBO SIGNATURE%")),
            TuplesKt.to("HBO Mundi", CollectionsKt.listOf("BR: HBO MUNDI%")),
            TuplesKt.to("HBO Pop", CollectionsKt.listOf("BR: HBO POP%")),
            TuplesKt.to("HBO Xtreme", CollectionsKt.listOf("BR: HBO XTREME%")),
            TuplesKt.to("Telecine Action", CollectionsKt.listOf("BR: TELECINE ACTION%")),
            TuplesKt.to("Telecine Pipoca", CollectionsKt.listOf("BR: TELECINE PIPOCA%")),
            TuplesKt.to("Telecine Fun", CollectionsKt.listOf("BR: TELECINE FUN%")),
            TuplesKt.to("Telecine Cult", CollectionsKt.listOf("BR: TELECINE CULT%")),
            TuplesKt.to("Megapix", CollectionsKt.listOf("BR: MEGAPIX%")),
            TuplesKt.to("Space", CollectionsKt.listOf("BR: SPACE%")),
            TuplesKt.to("Studio Universal", CollectionsKt.listOf("BR: STUDIO UNIVERSAL%")),
            TuplesKt.to("Universal Channel", CollectionsKt.listOf("BR: UNIVERSAL CHANNEL%")),
            TuplesKt.to("TNT", CollectionsKt.listOf(
                "BR: TNT HD%", "BR: TNT%"
            )),
            TuplesKt.to("TNT Series", CollectionsKt.listOf("BR: TNT SERIES%")),
            TuplesKt.to("Warner Channel", CollectionsKt.listOf("BR: WARNER CHANNEL%")),
            TuplesKt.to("FX", CollectionsKt.listOf("BR: FX%")),
            TuplesKt.to("Paramount", CollectionsKt.listOf("BR: PARAMOUNT%")),
            TuplesKt.to("Syfy", CollectionsKt.listOf("BR: SYFY%")),
            TuplesKt.to("Canal Brasil", CollectionsKt.listOf("BR: CANAL BRASIL%")),
            TuplesKt.to("A&E", CollectionsKt.listOf("BR: A&E%")),
            TuplesKt.to("History Channel", CollectionsKt.listOf(
                "BR: HISTORY CHANNEL%", "BR: HISTORY%"
            )),
            TuplesKt.to("History 2", CollectionsKt.listOf("BR: HISTORY 2%")),
            TuplesKt.to("Discovery Channel", CollectionsKt.listOf("BR: DISCOVERY CHANNEL%")),
            TuplesKt.to("Discovery Kids", CollectionsKt.listOf("BR: DISCOVERY KIDS%")),
            TuplesKt.to("Discovery Science", CollectionsKt.listOf("BR: DISCOVERY SCIENCE%")),
            TuplesKt.to("Discovery Turbo", CollectionsKt.listOf("BR: DISCOVERY TURBO%")),
            TuplesKt.to("Discovery World", CollectionsKt.listOf("BR: DISCOVERY WORLD%")),
            TuplesKt.to("Discovery Home & Health", CollectionsKt.listOf("BR: DISCOVERY H&H%")),
            TuplesKt.to("Discovery Theater", CollectionsKt.listOf("BR: DISCOVERY THEATER%")),
            TuplesKt.to("Animal Planet", CollectionsKt.listOf("BR: ANIMAL PLANET%")),
            TuplesKt.to("Nat Geo", CollectionsKt.listOf(
                "BR: NAT GEO HD%", "BR: NAT GEO%"
            )),
            TuplesKt.to("Nat Geo Wild", CollectionsKt.listOf("BR: NAT GEO WILD%")),
            TuplesKt.to("Investigação Discovery", CollectionsKt.listOf("BR: INVESTIGA%")),
            TuplesKt.to("TLC", CollectionsKt.listOf(
                "BR: TLC%", "BR: DISCOVERY TLC%"
            )),
            TuplesKt.to("Lifetime", CollectionsKt.listOf("BR: LIFETIME%")),
            TuplesKt.to("GNT", CollectionsKt.listOf("BR: GNT%")),
            TuplesKt.to("Viva", CollectionsKt.listOf("BR: VIVA%")),
            TuplesKt.to("Comedy Central", CollectionsKt.listOf("BR: COMEDY CENTRAL%")),
            TuplesKt.to("E!", CollectionsKt.listOf("BR: E!%")),
            TuplesKt.to("MTV", CollectionsKt.listOf("BR: MTV%")),
            TuplesKt.to("VH1 Mega Hits", CollectionsKt.listOf("BR: VH1 MEGA HITS%")),
            TuplesKt.to("Food Network", CollectionsKt.listOf("BR: FOOD NETWORK%")),
            TuplesKt.to("Cartoon Network", CollectionsKt.listOf("BR: CARTOON NETWORK%")),
            TuplesKt.to("Cartoonito", CollectionsKt.listOf("BR: CARTOONITO%")),
            TuplesKt.to("Disney Channel", CollectionsKt.listOf("BR: DISNEY CHANNEL%")),
            TuplesKt.to("Disney Junior", CollectionsKt.listOf("BR: DISNEY JUNIOR%")),
            TuplesKt.to("Nickelodeon", CollectionsKt.listOf("BR: NICKELODEON%")),
            TuplesKt.to("Nick Jr", CollectionsKt.listOf("BR: NICK JR%")),
            TuplesKt.to("ESPN", CollectionsKt.listOf(
                "BR: ESPN HD%", "BR: ESPN%"
            )),
            TuplesKt.to("ESPN 2", CollectionsKt.listOf("BR: ESPN 2%")),
            TuplesKt.to("ESPN 3", CollectionsKt.listOf("BR: ESPN 3%")),
            TuplesKt.to("ESPN Extra", CollectionsKt.listOf("BR: ESPN EXTRA%")),
            TuplesKt.to("Fox Sports", CollectionsKt.listOf(
                "BR: FOX SPORTS HD%", "BR: FOX SPORTS%"
            )),
            TuplesKt.to("Fox Sports 2", CollectionsKt.listOf("BR: FOX SPORTS 2%")),
            TuplesKt.to("CNN Brasil", CollectionsKt.listOf("BR: CNN BRASIL%")),
            TuplesKt.to("Globo SP", CollectionsKt.listOf(
                "BR: GLOBO SP%", "%: GLOBO SP%"
            )),
            TuplesKt.to("Globo RJ", CollectionsKt.listOf(
                "BR: GLOBO RJ%", "%: GLOBO RJ%"
            )),
            TuplesKt.to("Globo News", CollectionsKt.listOf(
                "BR: GLOBO NEWS%", "%: GLOBO NEWS%"
            )),
            TuplesKt.to("Discovery H&H", CollectionsKt.listOf(
                "BR: DISCOVERY H&H%", "%: DISCOVERY H&H%"
            )),
            TuplesKt.to("Discovery ID", CollectionsKt.listOf(
                "BR: DISCOVERY ID%", "%: DISCOVERY ID%"
            )),
            TuplesKt.to("Baby TV", CollectionsKt.listOf(
                "BR: BABY TV%", "%: BABY TV%"
            )),
            TuplesKt.to("Boomerang", CollectionsKt.listOf(
                "BR: BOOMERANG%", "%: BOOMERANG%"
            )),
            TuplesKt.to("Discovery TLC", CollectionsKt.listOf(
                "BR: DISCOVERY TLC%", "%: DISCOVERY TLC%"
            )),
            TuplesKt.to("Investigacao Discovery", CollectionsKt.listOf(
                "BR: INVESTIGACAO DISCOVERY%", "%: INVESTIGACAO DISCOVERY%"
            )),
            TuplesKt.to("AXN", CollectionsKt.listOf(
                "BR: AXN%", "%: AXN%"
            )),
            TuplesKt.to("HBO 2", CollectionsKt.listOf(
                "BR: HBO 2%", "%: HBO 2%"
            )),
            TuplesKt.to("Disney+ Xsports Brasil", CollectionsKt.listOf(
                "BR: DISNEY+ XSPORTS BRASIL%", "%: DISNEY+ XSPORTS BRASIL%"
            )),
            TuplesKt.to("Disney+ ESPN", CollectionsKt.listOf(
                "BR: DISNEY+ ESPN%", "%: DISNEY+ ESPN%"
            )),
            TuplesKt.to("Disney+ ESPN 2", CollectionsKt.listOf(
                "BR: DISNEY+ ESPN 2%", "%: DISNEY+ ESPN 2%"
            )),
            TuplesKt.to("Disney+ ESPN 3", CollectionsKt.listOf(
                "BR: DISNEY+ ESPN 3%", "%: DISNEY+ ESPN 3%"
            )),
            TuplesKt.to("Disney+ ESPN 4", CollectionsKt.listOf(
                "BR: DISNEY+ ESPN 4%", "%: DISNEY+ ESPN 4%"
            )),
            TuplesKt.to("Disney+ ESPN 5", CollectionsKt.listOf(
                "BR: DISNEY+ ESPN 5%", "%: DISNEY+ ESPN 5%"
            )),
            TuplesKt.to("Disney+ ESPN 6", CollectionsKt.listOf(
                "BR: DISNEY+ ESPN 6%", "%: DISNEY+ ESPN 6%"
            ))
        );
    }
}
