/*
 * Holds the game-wide settings and builds the code-to-name map that the levels and answer buttons
 * read. The static block runs once, when the class is first used. It walks NAMES in pairs and puts
 * each pair into countryNames, so the map is full before any caller can reach it through
 * Constants. No other member changes after loading.
 */
package com.quatetro.countryoutline;

import java.util.HashMap;
import java.util.Map;

/**
 * Game settings and the country names, keyed by the codes that the level file uses.
 */
public class Constants {

	/**
	 * The two mode values travel as the "mode" extra from the main screen to level select; tests
	 * read that extra with -1 as default, so -1 never means a mode.
	 */
	public static final int NORMALMODE = 0;
	/**
	 * Timed mode asks each country of a level in turn against the clock, which the round tests
	 * show runs on LevelActivity rather than the per-country LevelSimpleActivity.
	 */
	public static final int TIMEDMODE = 1;
	// Countries in a level.
	public static final int itemsPerLevel = 10;
	// The fewest points that a found country gives: 1 try left plus 10.
	public static final int LowestPointsReward = 11;
	// Seconds within which a timed level's best time opens the next level.
	public static final Float unlockNextLevelScore = 40f;

	/**
	 * Keys are the three-letter codes used in the level file, and values are display names. The
	 * country tests check that every code in every level is a key and that the values are 246
	 * distinct names.
	 */
	public static final Map<String, String> countryNames = new HashMap<String, String>();

	/**
	 * Flat array of alternating code and name: an even index holds a code and the next odd index
	 * its name, so index 0 "ABW" pairs with index 1 "Aruba". The length must stay even, or the
	 * loop below reads past the end and the class fails to load.
	 */
	private static final String[] NAMES = {
		"ABW", "Aruba", "AFG", "Afghanistan", "AGO", "Angola", "AIA", "Anguilla", "ALA", "Aland Islands",
		"ALB", "Albania", "AND", "Andorra", "ANT", "Netherlands Antilles", "ARE", "United Arab Emirates",
		"ARG", "Argentina", "ARM", "Armenia", "ASM", "American Samoa", "ATA", "Antarctica",
		"ATF", "French Southern Territories", "ATG", "Antigua and Barbuda", "AUS", "Australia",
		"AUT", "Austria", "AZE", "Azerbaijan", "BDI", "Burundi", "BEL", "Belgium", "BEN", "Benin",
		"BFA", "Burkina Faso", "BGD", "Bangladesh", "BGR", "Bulgaria", "BHR", "Bahrain",
		"BHS", "Bahamas", "BIH", "Bosnia and Herzegovina", "BLM", "Saint Barthelemy", "BLR", "Belarus",
		"BLZ", "Belize", "BMU", "Bermuda", "BOL", "Bolivia", "BRA", "Brazil", "BRB", "Barbados",
		"BRN", "Brunei", "BTN", "Bhutan", "BVT", "Bouvet Island", "BWA", "Botswana",
		"CAF", "Central African Republic", "CAN", "Canada", "CCK", "Cocos Islands", "CHE", "Switzerland",
		"CHL", "Chile", "CHN", "China", "CIV", "Ivory Coast", "CMR", "Cameroon", "COD", "DR Congo",
		"COG", "Congo", "COK", "Cook Islands", "COL", "Colombia", "COM", "Comoros", "CPV", "Cape Verde",
		"CRI", "Costa Rica", "CUB", "Cuba", "CXR", "Christmas Island", "CYM", "Cayman Islands",
		"CYP", "Cyprus", "CZE", "Czech Republic", "DEU", "Germany", "DJI", "Djibouti", "DMA", "Dominica",
		"DNK", "Denmark", "DOM", "Dominican Republic", "DZA", "Algeria", "ECU", "Ecuador",
		"EGY", "Egypt", "ERI", "Eritrea", "ESH", "Western Sahara", "ESP", "Spain", "EST", "Estonia",
		"ETH", "Ethiopia", "FIN", "Finland", "FJI", "Fiji", "FLK", "Falkland Islands", "FRA", "France",
		"FRO", "Faroe Islands", "FSM", "Micronesia", "GAB", "Gabon", "GBR", "United Kingdom",
		"GEO", "Georgia", "GGY", "Guernsey", "GHA", "Ghana", "GIB", "Gibraltar", "GIN", "Guinea",
		"GLP", "Guadeloupe", "GMB", "Gambia", "GNB", "Guinea-Bissau", "GNQ", "Equatorial Guinea",
		"GRC", "Greece", "GRD", "Grenada", "GRL", "Greenland", "GTM", "Guatemala",
		"GUF", "French Guiana", "GUM", "Guam", "GUY", "Guyana", "HKG", "Hong Kong",
		"HMD", "Heard and McDonald Islands", "HND", "Honduras", "HRV", "Croatia", "HTI", "Haiti",
		"HUN", "Hungary", "IDN", "Indonesia", "IMN", "Isle of Man", "IND", "India",
		"IOT", "British Indian Ocean Territory", "IRL", "Ireland", "IRN", "Iran", "IRQ", "Iraq",
		"ISL", "Iceland", "ISR", "Israel", "ITA", "Italy", "JAM", "Jamaica", "JEY", "Jersey",
		"JOR", "Jordan", "JPN", "Japan", "KAZ", "Kazakhstan", "KEN", "Kenya", "KGZ", "Kyrgyzstan",
		"KHM", "Cambodia", "KIR", "Kiribati", "KNA", "Saint Kitts and Nevis", "KOR", "South Korea",
		"KWT", "Kuwait", "LAO", "Laos", "LBN", "Lebanon", "LBR", "Liberia", "LBY", "Libya",
		"LCA", "Saint Lucia", "LIE", "Liechtenstein", "LKA", "Sri Lanka", "LSO", "Lesotho",
		"LTU", "Lithuania", "LUX", "Luxembourg", "LVA", "Latvia", "MAC", "Macau", "MAF", "Saint Martin",
		"MAR", "Morocco", "MCO", "Monaco", "MDA", "Moldova", "MDG", "Madagascar", "MDV", "Maldives",
		"MEX", "Mexico", "MHL", "Marshall Islands", "MKD", "North Macedonia", "MLI", "Mali",
		"MLT", "Malta", "MMR", "Myanmar", "MNE", "Montenegro", "MNG", "Mongolia",
		"MNP", "Northern Mariana Islands", "MOZ", "Mozambique", "MRT", "Mauritania", "MSR", "Montserrat",
		"MTQ", "Martinique", "MUS", "Mauritius", "MWI", "Malawi", "MYS", "Malaysia", "MYT", "Mayotte",
		"NAM", "Namibia", "NCL", "New Caledonia", "NER", "Niger", "NFK", "Norfolk Island",
		"NGA", "Nigeria", "NIC", "Nicaragua", "NIU", "Niue", "NLD", "Netherlands", "NOR", "Norway",
		"NPL", "Nepal", "NRU", "Nauru", "NZL", "New Zealand", "OMN", "Oman", "PAK", "Pakistan",
		"PAN", "Panama", "PCN", "Pitcairn Islands", "PER", "Peru", "PHL", "Philippines", "PLW", "Palau",
		"PNG", "Papua New Guinea", "POL", "Poland", "PRI", "Puerto Rico", "PRK", "North Korea",
		"PRT", "Portugal", "PRY", "Paraguay", "PSE", "Palestine", "PYF", "French Polynesia",
		"QAT", "Qatar", "REU", "Reunion", "ROU", "Romania", "RUS", "Russia", "RWA", "Rwanda",
		"SAU", "Saudi Arabia", "SDN", "Sudan", "SEN", "Senegal", "SGP", "Singapore",
		"SGS", "South Georgia and South Sandwich Islands", "SHN", "Saint Helena",
		"SJM", "Svalbard and Jan Mayen", "SLB", "Solomon Islands", "SLE", "Sierra Leone",
		"SLV", "El Salvador", "SMR", "San Marino", "SOM", "Somalia", "SPM", "Saint Pierre and Miquelon",
		"SRB", "Serbia", "STP", "Sao Tome and Principe", "SUR", "Suriname", "SVK", "Slovakia",
		"SVN", "Slovenia", "SWE", "Sweden", "SWZ", "Swaziland", "SYC", "Seychelles", "SYR", "Syria",
		"TCA", "Turks and Caicos Islands", "TCD", "Chad", "TGO", "Togo", "THA", "Thailand",
		"TJK", "Tajikistan", "TKL", "Tokelau", "TKM", "Turkmenistan", "TLS", "East Timor",
		"TON", "Tonga", "TTO", "Trinidad and Tobago", "TUN", "Tunisia", "TUR", "Turkey", "TUV", "Tuvalu",
		"TWN", "Taiwan", "TZA", "Tanzania", "UGA", "Uganda", "UKR", "Ukraine",
		"UMI", "US Minor Outlying Islands", "URY", "Uruguay", "USA", "United States",
		"UZB", "Uzbekistan", "VAT", "Vatican City", "VCT", "Saint Vincent and the Grenadines",
		"VEN", "Venezuela", "VGB", "British Virgin Islands", "VIR", "US Virgin Islands",
		"VNM", "Vietnam", "VUT", "Vanuatu", "WLF", "Wallis and Futuna", "WSM", "Samoa", "YEM", "Yemen",
		"ZAF", "South Africa", "ZMB", "Zambia", "ZWE", "Zimbabwe"
	};

	static {
		// Steps by two so i always lands on a code; i = 0, 2, 4 and so on, each time reading the
		// name at i + 1.
		for (int i = 0; i < NAMES.length; i += 2) {
			// HashMap.put replaces on a repeated key, so a code listed twice would keep only its
			// later name without any error.
			countryNames.put(NAMES[i], NAMES[i + 1]);
		}
	}
}
