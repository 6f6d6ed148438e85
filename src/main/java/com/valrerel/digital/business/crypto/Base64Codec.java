package com.valrerel.digital.business.crypto;

/**
 * Base64 over the standard alphabet with '=' padding. encode emits no line breaks, and decode
 * skips spaces, tabs, CR and LF.
 */
public final class Base64Codec {

	//  Base64 characters are limited to non-padding bytes in the 7-bit ASCII range.
	private static final int ASCII_LIMIT = (1 << 7);

	//  Number of characters in the Base64 alphabet
	private static final int ENCODE_TABLE_SIZE = 64;

	//  Each Base64 character encodes 6 bits, so 3 bytes make a group of 24 bits
	private static final int GROUP_BITS = 24;

	// A byte of data is 8 bits
	private static final int BYTE_BITS_SIZE = 8;

	//  Two bytes of data are 16 bits
	private static final int TWO_BYTE_BITS_SIZE = 16;

	//  Each full encoding is 4 characters
	private static final int QUAD_SIZE = 4;

	//  Sign bit of a byte, used to detect negative bytes when encoding
	private static final int SIGN_BIT = -128;

	//  Set up Base64 characters and their index values.  The character set is A-Z, a-z, 0-9, +, /
	private static char PAD_CHAR = (char) 61;                        // '='
	/**
	 * Indexed by character code. -1 marks characters outside the alphabet, and '=' stays -1 too.
	 */
	private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
	private static char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

	static {
		// This must run before the range loops, which overwrite the alphabet entries with their
		// values.
		for (int i = 0; i < ASCII_LIMIT; ++i) DECODE_TABLE[i] = -1;

		// Only the offset matters, not the loop direction. For example, 'C' (67) minus 65 gives 2.
		for (int i = ((int) 'Z'); i >= ((int) 'A'); --i)
			DECODE_TABLE[i] = (byte) (i - 65);  //  0-25

		for (int i = ((int) 'z'); i >= ((int) 'a'); --i)
			DECODE_TABLE[i] = (byte) (i - 97 + 26);  //  26-51

		for (int i = ((int) '9'); i >= ((int) '0'); --i)
			DECODE_TABLE[i] = (byte) (i - 48 + 52);  //  52-61

		DECODE_TABLE[((int) '+')] = 62;
		DECODE_TABLE[((int) '/')] = 63;


		// ENCODE_TABLE is the inverse of DECODE_TABLE: ENCODE_TABLE[DECODE_TABLE[c]] == c for
		// every alphabet character.
		for (int i = 0; i <= 25; i++)
			ENCODE_TABLE[i] = (char) ((int) 'A' + i);

		for (int i = 0, j = 26; i <= 25; i++, j++)
			ENCODE_TABLE[j] = (char) ((int) 'a' + i);

		for (int i = 0, j = 52; i <= 9; i++, j++)
			ENCODE_TABLE[j] = (char) ((int) '0' + i);

		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	/**
	 * This method returns a boolean representing if the character is white space
	 * This is used for ignoring whitespace on decoding, as newlines are commonly present
	 *
	 * @param character The character to be examined
	 * @return Boolean indicating if the character is a whitespace character
	 */
	private static boolean isWhitespace(char character) {
		// Only these four are skipped. Any other whitespace character is treated as an invalid
		// character.
		return character == (char) 32 ||        //  space
				character == (char) 13 ||        //  carriage return
				character == (char) 10 ||        //  line feed
				character == (char) 9;        //  tab
	}

	/**
	 * This method compares the next character to see if it represents padding.
	 *
	 * @param character The character to be examined
	 * @return Boolean indicating if the next character represents padding
	 */
	private static boolean isPadding(char character) {
		return character == PAD_CHAR;
	}

	/**
	 * This method examines a character to see if it is part of the Base64 character table.
	 *
	 * @param ch The character to be examined
	 * @return Boolean indicating if the character ch is part of the Base64 character set.
	 */
	private static boolean isBase64Char(char ch) {
		// The range check must come first. DECODE_TABLE has 128 entries, so a higher char would
		// index past its end.
		return ch < ASCII_LIMIT && DECODE_TABLE[ch] != -1;
	}


	/**
	 * This method is the main method that will be called externally to encode binary data into base 64 encoding.
	 * If the method is passed a null, this method will return a null value rather than an encoded string.
	 * It goes through the input byte triplets to do the encoding.
	 *
	 * @param binaryData A byte array of input data that is to be encoded
	 * @return String The encoded text using Base64 encoding
	 */
	public static String encode(byte[] binaryData) {

		//  return null if we are passed null
		if (binaryData == null) return null;

		// Output is 4 chars per started 3-byte group. For example, 4 bytes give 32 bits: one full
		// group plus 8 leftover bits, so 8 chars.
		int lengthInBits = binaryData.length * BYTE_BITS_SIZE;
		// An empty array gives an empty string, not null.
		if (lengthInBits == 0) return "";

		//  Bits left over after the full 3-byte groups: 0, 8 or 16
		int fragmentBits = lengthInBits % GROUP_BITS;  //  24

		//  Since encoding is in 3-byte groups, how many are there?
		int fullTriples = lengthInBits / GROUP_BITS;

		//  Include an extra quad if there are leftover bits
		int groupLength = fragmentBits != 0 ? fullTriples + 1 : fullTriples;

		//  Use groupLength to determine how many Base64 characters are needed to save our groups
		char[] encoded = new char[groupLength * QUAD_SIZE];  //  4 chars per group of 3 bytes

		//  Temporary fields to save a byte while operating on input
		byte byte1, byte2, byte3;
		byte lowBits1, lowBits2;
		byte encodedChar1, encodedChar2, encodedChar3;

		//  Index into our byte array
		int byteIndex = 0;
		//  Index into our Base64 encoded character array
		int encodedIndex = 0;

		// Each triple a,b,c becomes a>>2, (a&3)<<4|b>>4, (b&15)<<2|c>>6 and c&63, each in 0-63.
		for (int group = 0; group < fullTriples; ++group) {

			byte1 = binaryData[byteIndex++];
			byte2 = binaryData[byteIndex++];
			byte3 = binaryData[byteIndex++];

			lowBits2 = (byte) (byte2 & 0x0f);  //  only want 00001111 from second byte
			lowBits1 = (byte) (byte1 & 0x03);  //  only want 00000011 from first byte

			//  Shifting a negative byte drags the sign bit along, so the XOR clears
			//  the high bits that the shift filled with 1s.

			encodedChar1 = (byte1 & SIGN_BIT) == 0
					? (byte) (byte1 >> 2)
					: (byte) ((byte1 >> 2) ^ 0xc0);

			// Example: byte 0xFF shifts to -1, and XOR with 0xf0 leaves 0x0f after the byte cast,
			// i.e. 15.
			encodedChar2 = (byte2 & SIGN_BIT) == 0
					? (byte) (byte2 >> 4)
					: (byte) ((byte2 >> 4) ^ 0xf0);

			encodedChar3 = (byte3 & SIGN_BIT) == 0
					? (byte) (byte3 >> 6)
					: (byte) ((byte3 >> 6) ^ 0xfc);

			encoded[encodedIndex++] = ENCODE_TABLE[encodedChar1];
			// The two parts never overlap: encodedChar2 is 0-15 and lowBits1<<4 is 0, 16, 32 or
			// 48.
			encoded[encodedIndex++] = ENCODE_TABLE[encodedChar2 | (lowBits1 << 4)];
			encoded[encodedIndex++] = ENCODE_TABLE[encodedChar3 | (lowBits2 << 2)];
			encoded[encodedIndex++] = ENCODE_TABLE[byte3 & 0x3f];      //  0x3f is 00111111
		}

		//  Form quadruple with last few bits, if there are any
		if (BYTE_BITS_SIZE == fragmentBits) {
			// One leftover byte gives two characters and two '='. For example, 0xFF encodes as
			// "/w==".
			byte1 = binaryData[byteIndex];

			lowBits1 = (byte) (byte1 & 0x03);
			encodedChar1 = (byte1 & SIGN_BIT) == 0
					? (byte) (byte1 >> 2)
					: (byte) ((byte1 >> 2) ^ 0xc0);

			encoded[encodedIndex++] = ENCODE_TABLE[encodedChar1];
			encoded[encodedIndex++] = ENCODE_TABLE[lowBits1 << 4];
			encoded[encodedIndex++] = PAD_CHAR;
			encoded[encodedIndex] = PAD_CHAR;
		} else if (TWO_BYTE_BITS_SIZE == fragmentBits) {
			// Two leftover bytes give three characters and one '='. For example, 0xFF 0xFF encodes
			// as "//8=".
			byte1 = binaryData[byteIndex++];
			byte2 = binaryData[byteIndex];

			lowBits2 = (byte) (byte2 & 0x0f);
			lowBits1 = (byte) (byte1 & 0x03);

			encodedChar1 = (byte1 & SIGN_BIT) == 0
					? (byte) (byte1 >> 2)
					: (byte) ((byte1 >> 2) ^ 0xc0);

			encodedChar2 = (byte2 & SIGN_BIT) == 0
					? (byte) (byte2 >> 4)
					: (byte) ((byte2 >> 4) ^ 0xf0);

			encoded[encodedIndex++] = ENCODE_TABLE[encodedChar1];
			encoded[encodedIndex++] = ENCODE_TABLE[encodedChar2 | (lowBits1 << 4)];
			encoded[encodedIndex++] = ENCODE_TABLE[lowBits2 << 2];
			encoded[encodedIndex] = PAD_CHAR;
		}

		return new String(encoded);
	}

	/**
	 * This method is the public method to allow decoding of a string produced by the Base64Codec.encode
	 * method.  It will only handle Base64 encoded data.  It breaks up quadruples of Base64 characters
	 * and decodes them into their byte values.
	 * Null strings return null; strings without any Base64 characters return an empty array.
	 * Non-Base64 characters (except for white space and padding) that are encoded will cause the method to
	 * return null
	 *
	 * @param base64Text A string containing Base64 encoded data
	 * @return byte[] A byte array of the decoded data
	 */
	public static byte[] decode(String base64Text) {
		if (base64Text == null) return null;

		// removeWhitespace compacts this array in place, and only the first len characters count
		// afterwards.
		char[] data = base64Text.toCharArray();

		//  Remove any whitespace from encoded data
		int len = removeWhitespace(data);

		//  A base-64 string will be a multiple of 4
		if (len % 4 != 0) return null;

		//  All quads but the last hold 3 bytes of data; the last one may carry padding.
		int fullChunkCount = len / 4;
		// Input that is empty or only whitespace decodes to an empty array.
		if (fullChunkCount == 0) return new byte[0];

		//  3 bytes per quad block.  May be a little oversized if there are padding characters present.
		byte[] decoded = new byte[fullChunkCount * 3];

		//  Position of next Base64 character to be handled
		int dataLocation = 0;

		//  Keeps track of where we are while storing bytes away
		int dataStoreLocation = 0;

		// i outlives the loop and ends equal to the number of full quads, which sizes the trimmed
		// result.
		int i = 0;

		//  Step through the data, extracting 4 character chunks and handling the
		//  Base64 conversion into 3 bytes of data
		for (; i < fullChunkCount - 1; ++i) {
			// '=' is not in the alphabet, so padding anywhere but the final quad gives null.
			if (!isBase64Char(data[dataLocation++]) ||
					!isBase64Char(data[dataLocation++]) ||
					!isBase64Char(data[dataLocation++]) ||
					!isBase64Char(data[dataLocation++]))
				return null;
			// Values v1..v4 give v1<<2|v2>>4, (v2&15)<<4|v3>>2 and v3<<6|v4. The byte cast drops
			// bits shifted above 8.
			decoded[dataStoreLocation++] = (byte) (DECODE_TABLE[data[dataLocation - 4]] << 2 | DECODE_TABLE[data[dataLocation - 3]] >> 4);
			// Shift binds tighter than &, so the second term is (v3>>2)&15.
			decoded[dataStoreLocation++] = (byte) ((DECODE_TABLE[data[dataLocation - 3]] & 0x0f) << 4 | DECODE_TABLE[data[dataLocation - 2]] >> 2 & 0x0f);
			decoded[dataStoreLocation++] = (byte) (DECODE_TABLE[data[dataLocation - 2]] << 6 | DECODE_TABLE[data[dataLocation - 1]]);
		}

		//  Figure out what to do with the last bits in this 4 character section.
		char char1 = data[dataLocation++];
		if (!isBase64Char(char1)) return null;
		char char2 = data[dataLocation++];
		if (!isBase64Char(char2)) return null;

		byte value1 = DECODE_TABLE[char1];
		byte value2 = DECODE_TABLE[char2];
		char char3 = data[dataLocation++];
		char char4 = data[dataLocation];

		// The final quad must be four alphabet characters, "xx==" or "xxx=". Any other shape
		// returns null.
		if (isBase64Char(char3) && isBase64Char(char4)) {  //  no padding
			byte value3 = DECODE_TABLE[char3];
			byte value4 = DECODE_TABLE[char4];
			decoded[dataStoreLocation++] = (byte) (value1 << 2 | value2 >> 4);
			decoded[dataStoreLocation++] = (byte) ((value2 & 0x0f) << 4 | value3 >> 2 & 0x0f);
			decoded[dataStoreLocation] = (byte) (value3 << 6 | value4);
			return decoded;
		}

		if (isPadding(char3) && isPadding(char4)) {        //  two padding characters found
			// Bits the padding leaves unused must be zero: "/w==" decodes to 0xFF, while "/x=="
			// gives null.
			if ((value2 & 0x0f) == 0) {        //  last four bits of second character must be 0
				// dataStoreLocation equals i*3 here, the first slot after the full quads.
				byte[] trimmed = new byte[(i * 3) + 1];
				System.arraycopy(decoded, 0, trimmed, 0, i * 3);
				trimmed[dataStoreLocation] = (byte) (value1 << 2 | value2 >> 4);
				return trimmed;
			}
			return null;
		}

		if (isBase64Char(char3) && isPadding(char4)) {        //  one padding character found
			byte value3 = DECODE_TABLE[char3];
			// Likewise "//8=" decodes to 0xFF 0xFF, while "//9=" gives null.
			if ((value3 & 0x03) == 0) {        //  last two bits of third character must be 0
				byte[] trimmed = new byte[(i * 3) + 2];
				System.arraycopy(decoded, 0, trimmed, 0, i * 3);
				trimmed[dataStoreLocation] = (byte) (value1 << 2 | value2 >> 4);
				trimmed[dataStoreLocation + 1] = (byte) ((value2 & 0x0f) << 4 | value3 >> 2 & 0x0f);
				return trimmed;
			}
		}

		return null;
	}

	/**
	 * This method removes white space from the character set to be decoded.
	 * Used by the decode method.
	 *
	 * @param data A char[] containing the data to be examined
	 * @return int - The new length of the char[] after the white space is removed
	 */
	private static int removeWhitespace(char[] data) {
		// Keeps the order of the remaining characters. A null array counts as length 0.
		int newLength = 0;
		if (data != null) {
			for (int j = 0, max = data.length; j < max; ++j) {
				if (!isWhitespace(data[j])) data[newLength++] = data[j];
			}
		}
		return newLength;
	}
}
