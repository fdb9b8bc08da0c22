/*
 * Holds one step of a sequence: a type code in eType, plus a key stroke text, a wait text, a wait
 * time and a value named lPFxx. The ENTRYTYPE_ constants are 21 consecutive codes from 1270 to
 * 1290 for eType; nothing in this class checks that eType holds one of them.
 */
package GalleLix;

//
//------------------------------
//	Klasse:				Sequence_Entry
//	Package:			GalleLix
//
//------------------------------
//
class Sequence_Entry
	{
	//
	// Konstanten
	//
	public static final int ENTRYTYPE_KEY_STROKE		= 1270;
	public static final int ENTRYTYPE_WAIT_STRING		= 1271;
	public static final int ENTRYTYPE_WAIT_TIME			= 1272;
	public static final int ENTRYTYPE_USER_NAME			= 1273;
	public static final int ENTRYTYPE_PASSWORD			= 1274;
	public static final int ENTRYTYPE_NEW_PASSWORD		= 1275;
	public static final int ENTRYTYPE_CURSOR_LEFT		= 1276;
	public static final int ENTRYTYPE_CURSOR_RIGHT		= 1277;
	public static final int ENTRYTYPE_CURSOR_UP			= 1278;
	public static final int ENTRYTYPE_CURSOR_DOWN		= 1279;
	public static final int ENTRYTYPE_TAB_FORWARD		= 1280;
	public static final int ENTRYTYPE_TAB_BACKWARD 		= 1281;
	public static final int ENTRYTYPE_NEW_LINE			= 1282;
	public static final int ENTRYTYPE_CURSOR_HOME		= 1283;
	public static final int ENTRYTYPE_ENTER				= 1284;
	public static final int ENTRYTYPE_CLEAR				= 1285;
	public static final int ENTRYTYPE_RESET				= 1286;

	public static final int ENTRYTYPE_PA1				= 1287;
	public static final int ENTRYTYPE_PA2				= 1288;
	
	public static final int ENTRYTYPE_PF				= 1289;

	public static final int ENTRYTYPE_WAIT_KBFREE		= 1290;
	
	/**
	 * Set and read by other classes; this class does not initialise it, so a new entry starts at
	 * 0, which matches none of the constants.
	 */
	int eType;
	/**
	 * Every entry allocates two fixed 256-character buffers up front, whether or not its type uses
	 * them.
	 */
	char []	szKeyStroke =  new char [256];
	char [] szWaitString = new char [256];
	long	lWaitTime;
	long	lPFxx;
	}
