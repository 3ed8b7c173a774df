/*
 * Converts between bytes and standard Base64 text using the '+' and '/' alphabet with '=' padding,
 * and writes no line breaks on output. encode works in 24-bit groups of three bytes, turning each
 * into four characters and padding the final one or two leftover bytes; decode first compacts away
 * whitespace, then reverses the mapping through a 128-entry lookup table built once in the static
 * block. decode returns null for null input and for malformed text, and both methods map empty
 * input to empty output.
 */
package com.fenvefen.iboss.util;

/**
 * <P>
 * base64 编码与解码
 * </P>
 */
public final class Base64
{
  /**
   * 字符数组，方便编码时使用
   * 
   */
  private static final char[] encodeTable = {'A', 'B', 'C', 'D', 'E', 'F', 'G',
      'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
      'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i',
      'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w',
      'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+',
      '/'};

  /**
   * 解码要用的字节数组
   */
  private static final byte[] decodeTable = new byte[128];

  /**
   * 预先把上面那个字节数组生成，直接用来解码。
   * 
   */
  static
  {
    // Every ASCII slot starts at -1 so isBase64Char can reject anything outside the alphabet,
    // including '=', which never gets a value.
    for (int i = 0; i < 128; i++)
    {
      decodeTable[i] = (byte) -1;
    }
    // 'A'..'Z' map to 0..25, 'a'..'z' to 26..51 and '0'..'9' to 52..61, e.g. 'c' becomes 2 + 26 =
    // 28.
    for (int i = 'Z'; i >= 'A'; i--)
    {
      decodeTable[i] = (byte) (i - 'A');
    }
    for (int i = 'z'; i >= 'a'; i--)
    {
      decodeTable[i] = (byte) (i - 'a' + 26);
    }
    for (int i = '9'; i >= '0'; i--)
    {
      decodeTable[i] = (byte) (i - '0' + 52);
    }
    decodeTable['+'] = 62;
    decodeTable['/'] = 63;
  }

  /**
   * 把字符串进行Base64解码
   * 
   * @param i_sString
   *          要解码的数据
   * @return 解码后的Byte数组，如果输入为null或不是合法的Base64，返回null
   */
  public static byte[] decode(final String i_sString)
  {
    if (null == i_sString)
    {
      return null;
    }

    char[] chars = i_sString.toCharArray();

    // Only space, CR, LF and tab are removed; the checks below use the compacted length, so "TW
    // Fu" counts as 4 characters.
    int len = stripWhitespace(chars);

    // Base64 text comes in groups of four, so for example a 6-character string is rejected with
    // null.
    if (len % 4 != 0)
    {
      return null;
    }

    int nQuartetNumber = len / 4;

    // An empty or all-whitespace string decodes to an empty array.
    if (0 == nQuartetNumber)
    {
      return new byte[0];
    }

    int pos = 0;

    // Sized for full quartets; the padded cases below copy into a shorter array instead.
    byte[] decodeData = new byte[3 * nQuartetNumber];
    int posDecodeData = 0;

    // Process per quartet
    for (int i = 0; i < nQuartetNumber - 1; i++)
    {
      // Every quartet except the last is decoded here and must be four alphabet characters; an '='
      // inside them fails isBase64Char and returns null.
      if (!isBase64Char(chars[pos]))
      {
        return null;
      }
      int nFourBits1 = (int) decodeTable[chars[pos++]];

      if (!isBase64Char(chars[pos]))
      {
        return null;
      }
      int nFourBits2 = (int) decodeTable[chars[pos++]];

      if (!isBase64Char(chars[pos]))
      {
        return null;
      }
      int nFourBits3 = (int) decodeTable[chars[pos++]];

      if (!isBase64Char(chars[pos]))
      {
        return null;
      }
      int nFourBits4 = (int) decodeTable[chars[pos++]];

      // Each character carries 6 bits, and four of them make 24 bits split into three bytes. For
      // "TWFu" the values 19, 22, 5, 46 give 77, 97, 110, the bytes of "Man".
      decodeData[posDecodeData++] = (byte) ((nFourBits1 << 2) | (nFourBits2 >> 4));
      decodeData[posDecodeData++] = (byte) (((nFourBits2 & 0xf) << 4) | (nFourBits3 >> 2 & 0xf));
      decodeData[posDecodeData++] = (byte) ((nFourBits3 << 6) | nFourBits4);
    }

    // last
    // process the tailing chars
    char bt1 = 0;
    char bt2 = 0;
    byte btNum1 = 0;
    byte btNum2 = 0;
    char bt3 = 0;
    byte btNum3 = 0;
    char bt4 = 0;
    byte btNum4 = 0;

    // read the first 2 chars
    if (!isBase64Char(chars[pos]))
    {
      return null;
    }

    // The first two characters of the last quartet can never be padding, because even one byte
    // needs two characters.
    bt1 = chars[pos++];
    btNum1 = decodeTable[bt1];

    if (!isBase64Char(chars[pos]))
    {
      return null;
    }

    bt2 = chars[pos++];
    btNum2 = decodeTable[bt2];

    // read char 3 and char 4
    bt3 = chars[pos++];
    // These two are read without a check; the branches below decide whether they are padding,
    // alphabet characters or invalid.
    bt4 = chars[pos++];

    // process char 3 and char 4
    // two tailing '='
    if (isPadding(bt3) && isPadding(bt4))
    {
      // With two '=' only the top 2 bits of the second character are used, so its low 4 bits must
      // be 0; "TQ==" passes (Q = 16) while "TR==" is rejected.
      if (0 != (btNum2 & 0xf))
      {
        return null;
      }
      // posDecodeData equals 3 * (nQuartetNumber - 1) here, so the single trailing byte lands
      // right after the copied full groups.
      byte[] btRet = new byte[3 * (nQuartetNumber - 1) + 1];
      System.arraycopy(decodeData, 0, btRet, 0, 3 * (nQuartetNumber - 1));
      btRet[posDecodeData++] = (byte) ((btNum1 << 2) | (btNum2 >> 4));
      return btRet;
    }
    // one tailing '='
    if (isBase64Char(bt3) && isPadding(bt4))
    {
      btNum3 = decodeTable[bt3];
      // With one '=' the third character contributes only its top 4 bits, so its low 2 must be 0;
      // "TWE=" decodes to "Ma" since E = 4.
      if (0 != (btNum3 & 0x3))
      {
        return null;
      }
      byte[] btRet = new byte[3 * (nQuartetNumber - 1) + 2];
      System.arraycopy(decodeData, 0, btRet, 0, 3 * (nQuartetNumber - 1));
      btRet[posDecodeData++] = (byte) ((btNum1 << 2) | (btNum2 >> 4));
      btRet[posDecodeData++] = (byte) (((btNum2 & 0xf) << 4) | (btNum3 >> 2 & 0xf));
      return btRet;

    }
    // no tailing '='
    // all character must be valid Base64 char
    if (!isBase64Char(bt3) || !isBase64Char(bt4))
    {
      // An '=' in third place followed by a non-padding fourth character also lands here and is
      // rejected.
      return null;
    }

    btNum3 = decodeTable[bt3];
    btNum4 = decodeTable[bt4];
    decodeData[posDecodeData++] = (byte) ((btNum1 << 2) | (btNum2 >> 4));
    decodeData[posDecodeData++] = (byte) (((btNum2 & 0xf) << 4) | (btNum3 >> 2 & 0xf));
    decodeData[posDecodeData++] = (byte) ((btNum3 << 6) | btNum4);

    return decodeData;
  }

  /**
   * 把字节数组进行Base64编码
   * 
   * @param i_sBytes
   *          要编码的字节数组
   * @return 编码后的字符串
   */
  public static String encode(final byte[] i_sBytes)
  {
    // Null gives null, and an empty array gives "" further down.
    if (null == i_sBytes)
    {
      return null;
    }

    byte[] bytes = i_sBytes;

    // Bits left over after whole 24-bit groups: a byte length that is a multiple of 3 gives 0, one
    // extra byte gives 8, two give 16; e.g. 5 bytes are 1 group with mode 16 and need 8 output
    // characters.
    int nMode = (bytes.length * 8) % 24;

    int nGroupNumber = bytes.length * 8 / 24;

    char[] encodedChars = null;

    if (0 == bytes.length)
    {
      return "";
    }

    // One extra four-character block holds the leftover bytes and their '=' padding.
    if (0 == nMode)
    {
      encodedChars = new char[nGroupNumber * 4];
    }
    else
    {
      encodedChars = new char[(nGroupNumber + 1) * 4];
    }

    int pos = 0;
    int posEncodeChars = 0;

    // 以24bits为单位,编码转换每组
    for (int i = 0; i < nGroupNumber; i++)
    {
      // 取前24位
      byte bt1 = bytes[pos++];
      byte bt2 = bytes[pos++];
      byte bt3 = bytes[pos++];

      // bt2的低4位
      byte bTwoBits = (byte) (bt2 & 0x0f);

      // bt1的低2位
      byte bSixBits1 = (byte) (bt1 & 0x03);

      // Java bytes are signed, so shifting a negative byte drags in 1 bits, and the XOR clears
      // them; for 0xFF, -1 >> 2 is all ones and XOR 0xc0 leaves 0x3F, i.e. 63.
      byte bSixBits2 = (byte) ((bt1 & 0x80) == 0x00 ? bt1 >> 2
          : ((bt1 >> 2) ^ 0xc0));

      // Same correction, keeping the top 4 bits of the second byte: 0xFF gives 15.
      byte bSixBits3 = (byte) ((bt2 & 0x80) == 0x00 ? bt2 >> 4
          : ((bt2 >> 4) ^ 0xf0));

      // 首位为0,表示正数，直接右移
      // 否则右移会带入符号位，用异或清掉高位
      byte bSixBits4 = (byte) ((bt3 & 0x80) == 0x00 ? bt3 >> 6
          : ((bt3 >> 6) ^ 0xfc));

      // Output order is the top 6 bits of byte 1, then its low 2 bits above the top 4 of byte 2,
      // then byte 2's low 4 bits above byte 3's top 2, then byte 3's low 6 bits. "Man" (0x4D,
      // 0x61, 0x6E) becomes 19, 22, 5, 46, i.e. "TWFu".
      encodedChars[posEncodeChars++] = encodeTable[bSixBits2];
      // 设置前2位，后四位不变
      encodedChars[posEncodeChars++] = encodeTable[bSixBits3 | (bSixBits1 << 4)];
      // 设置前4位，后2位不变
      encodedChars[posEncodeChars++] = encodeTable[bSixBits4 | (bTwoBits << 2)];
      encodedChars[posEncodeChars++] = encodeTable[bt3 & 0x3f];
    }

    // process the last 1 or 2 bytes
    switch (nMode)
    {
      case 0: // no unprocessed byte left,do nothing
        {
          break;
        }
      // One leftover byte fills two characters, with its low 2 bits shifted into the top of the
      // second, then two '='; a single 'M' encodes as "TQ==".
      case 8: // one last byte left
        {
          // read one bytes from input stream
          byte bt1 = bytes[pos++];
          byte bSixBits1 = (byte) (bt1 & 0x03);

          byte bSixBits2 = (byte) ((bt1 & 0x80) == 0x00 ? bt1 >> 2
              : ((bt1 >> 2) ^ 0xc0));

          encodedChars[posEncodeChars++] = encodeTable[bSixBits2];
          encodedChars[posEncodeChars++] = encodeTable[bSixBits1 << 4];
          encodedChars[posEncodeChars++] = '=';
          encodedChars[posEncodeChars++] = '=';

          break;
        }
      // Two leftover bytes fill three characters plus one '='; "Ma" encodes as "TWE=".
      case 16: // two last bytes left
        {
          // read two bytes from input stream
          byte bt1 = bytes[pos++];
          byte bt2 = bytes[pos++];

          byte bTwoBits = (byte) (bt2 & 0x0f);
          byte bSixBits1 = (byte) (bt1 & 0x03);

          byte bSixBits2 = (byte) ((bt1 & 0x80) == 0x00 ? bt1 >> 2
              : ((bt1 >> 2) ^ 0xc0));

          byte bSixBits3 = (byte) ((bt2 & 0x80) == 0x00 ? bt2 >> 4
              : ((bt2 >> 4) ^ 0xf0));

          encodedChars[posEncodeChars++] = encodeTable[bSixBits2];
          encodedChars[posEncodeChars++] = encodeTable[bSixBits3
              | (bSixBits1 << 4)];
          // 设置前4位，后2位不变
          encodedChars[posEncodeChars++] = encodeTable[bTwoBits << 2];
          encodedChars[posEncodeChars++] = '=';

          break;

        }
      default: // other cases
        {
          break;
        }
    }
    return new String(encodedChars);
  }

  /**
   * 判断该字符是否为空白字符
   * 
   * @param value
   *          需要判断的字符
   * @return 如果为空白字符，返回true,否则返回false
   */
  static private boolean isWhitespace(final char value)
  {
    char c = value;
    return c == ' ' || c == '\r' || c == '\n' || c == '\t';
  }

  /**
   * 判断该字符是否为Base64字符
   * 
   * @param i_btValue
   *          需要判断的字符
   * @return 如果是Base64字符，返回true,否则返回false
   */
  static private boolean isBase64Char(final char i_btValue)
  {
    // The < 128 test keeps non-ASCII characters from indexing past the 128-entry table; '=' and
    // other unmapped ASCII hold -1 and fail.
    return (i_btValue < 128 && decodeTable[i_btValue] != -1);
  }

  /**
   * 判断该字符是否为填充字符
   * 
   * @param bt
   *          需要判断的字符
   * @return 如果是填充字符，返回true,否则返回false
   */
  static private boolean isPadding(final char bt)
  {
    return bt == '=';
  }

  /**
   * 去除字符数组中所有空白字符
   * 
   * @param chars
   *          需要整理的字符数组
   * @return 返回整理后的长度
   */
  static private int stripWhitespace(final char[] chars)
  {
    // Compacts in place: kept characters move to the front and anything past the returned length
    // is stale, so callers must read only up to it.
    int len = 0;
    if (chars != null)
    {
      for (char c : chars)
      {
        if (!Base64.isWhitespace(c))
        {
          chars[len++] = c;
        }
      }
    }
    return len;
  }

}
