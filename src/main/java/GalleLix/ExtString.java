package GalleLix;

/**
 * String helpers in the style of C string routines. Char arrays may carry '\0' padding, and the
 * first '\0' is treated as the end of the text.
 */
public class ExtString
{
  /**
   * Bit flags for Convert, combined with |. NOQUOTE turns quote recognition on: text between
   * matching quotes is copied unchanged.
   */
  static final int RWHITE  = 0x01;
  static final int RLWHITE = 0x02;
  static final int RTWHITE = 0x04;
  static final int REDUCE  = 0x08;
  static final int NOQUOTE = 0x10;
  static final int TOUP    = 0x20;
  static final int TOLOW   = 0x40;
  static final int RCONTROL= 0x80;

  static final char BLANK   = (char) 32;

/*
** alter the padded string
** leading white space only       RLWHITE
** trailing white space only      RTWHITE
** repeated white space           REDUCE
** do not alter contents of ""'s NOQUOTE, otherwise quotes are not recognized
*/

   static char[] Convert(char[] cSource,
                   int  nConvParam)
   {
   String szSource = new String(cSource);
   String szResult = Convert(szSource,nConvParam);
   // The result always has the source's length. A shorter result leaves '\0' padding at the end,
   // and a longer one is cut off.
   char[] cResult = new char[cSource.length];
   szResult.getChars(0,Math.min(szResult.length(),cResult.length),cResult,0);
   return cResult;
   }


  static String Convert(String szSource,
                     int    nConvParam)
   {
   int i,j;
   char cQuote = 0;
   char[] szFrom;
   char[] szTo;
   char c;
   boolean rlwhite,
   rwhite,
   reduce,
   ckquotes,
   to_up, to_low,
   rcontrol;
   boolean in_white,
   hit_nonwhite,
   quote_on;

   // The extra slot holds the '\0' that ends the scan. A '\0' inside the source ends processing at
   // that point.
   szFrom = new char[(szSource.length()+1)];
   szTo = new char[(szSource.length()+1)];
   szSource.getChars(0,szSource.length(),szFrom,0);
   szSource.getChars(0,szSource.length(),szTo,0);
   szFrom[szSource.length()] = '\0'; //for safety
   szTo[szSource.length()] = '\0'; //for safety

/*
** take params, derive more info from them
*/
   rlwhite   = ((nConvParam & RLWHITE) == RLWHITE);
   rwhite    = ((nConvParam & RWHITE) == RWHITE);

   // Reduce is only on when REDUCE is set and RWHITE is not, because RWHITE already drops every
   // blank.
   reduce = (  !(rwhite ||
                     ((nConvParam & REDUCE) != REDUCE) ) );

   ckquotes  = ((nConvParam & NOQUOTE) == NOQUOTE);
   to_up     = ((nConvParam & TOUP) == TOUP);
   to_low    = ((nConvParam & TOLOW) == TOLOW);
   rcontrol  = ((nConvParam & RCONTROL) == RCONTROL);
/*
** scan the string character by character
** square away whitespace issues (leading & multiple (reduce))
*/
   in_white = false;   j = 0;   hit_nonwhite = false;
   quote_on = false;
   i = 0;
   // Each pass writes at most one char, so j never passes i and szTo can be filled over its own
   // copy.
   while ((c = szFrom[i++]) != 0)
      {
      // Inside quotes, chars are copied until the same quote char appears. An unclosed quote
      // copies the rest of the string.
      if (quote_on)
         {
         szTo[j++] = c;
         if (c == cQuote)
            quote_on = false;      /* found matching quote */
         continue;                  /* continue moving w/o squashing blanks */
         }
/*
**    handle normal/regular characters
**    see if in front of autoskipped whitespace, or the reduce case
*/
      if (ckquotes && ((c == '"') || (c == '\'')))
         {
         szTo[j++] = c;
         in_white = false;
         hit_nonwhite = true;
         quote_on = true;
         cQuote = c;
         continue;
         }
      // In the range 1..126 only the blank passes isSpaceChar. A tab goes to the control branch
      // and counts as non-white.
      if ((Character.isSpaceChar(c)) && (c > 0) && (c<127))
         {
         if ((rwhite) || ((rlwhite) && (!hit_nonwhite)))
            {        /* just skip it */
            continue;
            }
         else if (reduce)
            {
            if (in_white)
               continue;
            szTo[j++] = BLANK;
            in_white = true;
            continue;
            }
         else if (rcontrol && (Character.isISOControl(c)))
            continue;

         szTo[j++] = c;
         continue;
         }
      if ((Character.isISOControl(c)) && (c > 0) && (c<127))
         {
         in_white = false;
         hit_nonwhite = true;
         if (rcontrol)
            continue;

         szTo[j++] = c;
         continue;
         }
/*
**       must be a nonwhite character
*/
         in_white = false;
         hit_nonwhite = true;   /* later leading white considerations */

         // Only chars 1..126 change case. If both TOUP and TOLOW are set, lowercase wins.
         if ((c > 0) && (c<127))
         {
         if (to_up)
            c = Character.toUpperCase(c);
         if (to_low)
            c = Character.toLowerCase(c);
         }
         szTo[j++] = c;
         continue;
      }
   szTo[j] = 0;           // trailing delim must be a nul character
/*
**    remove trailing whitespace
**    protect from going negative
*/
   if (((nConvParam & RTWHITE) == RTWHITE))
      {
      // Index 0 is never cleared, so a lone blank survives. Example: "a b " with REDUCE|RTWHITE
      // gives "a b".
      for (j--; (j>0) && (Character.isSpaceChar(szTo[j])) && (szTo[j] > 0 && szTo[j]<127); j--)
         szTo[j] = 0;
      }

   // Chars past the terminator still hold source text, so the result is cut at the first '\0'.
   String szReturn = new String(szTo);
   int nIndex;
   if((nIndex = szReturn.indexOf('\0')) != -1)
         szReturn = szReturn.substring(0,nIndex);

   return szReturn;
   }




 /**
  * Returns the length up to the first '\0', or the full length if there is none.
  */
 static public int GetLength(String szSource)
 {
 int nIndex;

 if((nIndex = szSource.indexOf('\0')) != -1)
       return nIndex;
 else
       return szSource.length();
 }

 static public int GetLength(char[] cSource)
  {
  String szSource = new String(cSource);

  return GetLength(szSource);
  }

 static String find_substr1(String szSearch,
                         String szNeedle)
/* performs a case insensitive search for matching needle string anywhere
   in haystack. Returns the lowercased haystack from the position of the
   match on, otherwise null.
*/
{
int nIndex;

   szSearch = szSearch.toLowerCase();
   szNeedle = szNeedle.toLowerCase();

   // An empty needle matches at 0 and returns the whole lowercased haystack.
   if  ((nIndex = szSearch.indexOf(szNeedle)) != -1)
     return szSearch.substring(nIndex);
   else
      return null;
}

 /**
  * Both arrays are used at full length. Any '\0' padding takes part in the match.
  */
 static char[] find_substr1(char[] search,
                         char[] needle)
 {
 String szSearch = new String(search);
 String szNeedle = new String(needle);
 String szReturn;

   if  ((szReturn = find_substr1(szSearch,szNeedle)) == null)
      return null;
   else
      return szReturn.toCharArray();
}


/**
 * The not-found value is the haystack length, so callers can use the result as an end index.
 */
static int find_substrIndex (String szSearch,
                          String szNeedle)
/* Returns index of needle string anywhere in haystack (case insensitive),
   or haystack length if not found
*/
{
int nIndex;

   szSearch = szSearch.toLowerCase();
   szNeedle = szNeedle.toLowerCase();

   if  ((nIndex = szSearch.indexOf(szNeedle)) != -1)
     return nIndex;
   else
      return szSearch.length();
}

 /**
  * Returns the smallest index of any char from the set, or the string length if none occurs. An
  * empty set gives the length. Example: strcspn("key=v;", "=;") is 3.
  */
 static int strcspn(String szString,String szCharSet)
 {
 int nReturn = szString.length();
 int nCharSetLen = szCharSet.length();
 int nIndex;

   for(int i=0;i<nCharSetLen;i++)
        if ((nIndex = szString.indexOf(szCharSet.charAt(i))) != -1)
           if (nIndex<nReturn)
              nReturn = nIndex;

   return nReturn;
 }

 static int strcspn(String szString,char[] cCharSet)
 {
 return strcspn(szString,(new String(cCharSet)));

 }

 static int strcspn(char[] cString,String szCharSet)
 {
 return strcspn((new String(cString)),szCharSet);
  }

 static int strcspn(char[] cString,char[] cCharSet)
 {
 return strcspn((new String(cString)),(new String(cCharSet)));
 }

 /**
  * Returns the suffix from the first occurrence of Char. Returns null on null, empty or no match.
  */
 public static String strchr(String szString,char Char)
 {
 String szReturn = null;
 int nIndex;

   if ((szString == null) || (szString.length() == 0))
      return szReturn;

   if ((nIndex = szString.indexOf(Char)) != -1)
      szReturn = szString.substring(nIndex);
   return szReturn;
 }

 public static char[] strchr(char[] cString,char Char)
 {
 char[] Return = null;
 String szReturn;

    if ((szReturn = strchr(new String(cString),Char)) != null)
      Return = szReturn.toCharArray();

      return Return;
  }

  /**
   * Changes only 'a'..'z', in place, and returns the same array.
   */
  public static char[] strupr(char[] cArray)
  {

  for(int i=0;i<cArray.length;i++)
      {
      if((cArray[i] >= 'a') && (cArray[i] <= 'z'))
        cArray[i] -= 32;
      }

      return cArray;
  }

   public static String strupr(String szString)
   {
   // Only the text before the first '\0' is kept.
   char[] cArray = new char[GetLength(szString)];
   szString.getChars(0,GetLength(szString),cArray,0);

   cArray = strupr(cArray);

   return new String(cArray);
   }


 }
