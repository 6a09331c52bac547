package com.garvivik.common.unlock.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.paukov.combinatorics3.Generator;

public class StringUtil {
    /**
     * To validate string
     *
     * @param str to be checked
     * @return true/false
     */
    public static boolean isNotNullOrEmpty(String str) {
        // Blank strings and the literal text "null" count as empty too.
        if (str != null && !str.trim().isEmpty() && !str.equals("null")) {
            return true;
        }
        return false;
    }

    /**
     * Method to generate key combinations
     *
     * @param stringList values to combine
     * @param size combination size
     * @return combinations joined as "first-second"
     */
    public static List<String> generateCombination(List<String> stringList, int size) {
        List<String> combinationList = new ArrayList<>();
        Generator.combination(stringList)
                .simple(size)
                .stream()
                .forEach(e -> {
                    // Only the first two values of each combination are joined, so size below 2
                    // fails and values past the second are dropped. Example: [a, b, c] with size 2
                    // gives a-b, a-c, b-c.
                    combinationList.add(e.get(0) + "-" + e.get(1));
                });
        return combinationList;
    }

    /**
     * Method to generate key combinations with brand
     *
     * @param stringList values to combine
     * @param size combination size
     * @param brand brand that must be part of each combination
     * @return combinations joined as "brand-other"
     */
    public static List<String> generateBrandCombination(List<String> stringList, int size, String brand) {
        List<String> combinationList = new ArrayList<>();
        Generator.combination(stringList)
                .simple(size)
                .stream()
                .forEach(e -> {
                    // The brand matches regardless of case, keeps the list's casing and is always
                    // put first: [X, b, c] with brand "x" gives X-b, X-c.
                    if(e.get(0).equalsIgnoreCase(brand) || e.get(1).equalsIgnoreCase(brand)) {
                        if(e.get(0).equalsIgnoreCase(brand)){
                            combinationList.add(e.get(0) + "-" + e.get(1));
                        }else if(e.get(1).equalsIgnoreCase(brand)) {
                            combinationList.add(e.get(1) + "-" + e.get(0));
                        }
                    }
                });
        return combinationList;
    }

    /**
     * Method to generate in query format
     * @param stringList values to list
     * @return comma separated values wrapped in escaped quotes
     */
    public static String getInQueryFormat(List<String> stringList){
        String queryFormat = "";
        int count = 1;
        for (String str: stringList){
            // Quotes are written as \" because the result sits inside a JSON string: [a, b] gives
            // \"a\",\"b\". An empty list gives "".
            queryFormat = queryFormat + "\\\"" + escapeQueryLiteral(str) + "\\\"";
            if(count != stringList.size()){
                queryFormat = queryFormat + ",";
            }
            count++;
        }
        return queryFormat;
    }

    /**
     * Method to generate in query prefix format
     * @param stringList values to list
     * @return comma separated values prefixed with "champ:"
     */
    public static String getInQueryFormatPrefix(List<String> stringList){
        String queryFormat = "";
        int count = 1;
        for (String str: stringList){
            queryFormat = queryFormat + "champ:" + escapeQueryName(str);
            if(count != stringList.size()){
                queryFormat = queryFormat + ",";
            }
            count++;
        }
        return queryFormat;
    }

    /**
     * Method to escape a value for a quoted string of a query that is written into the JSON body of an OCR search
     * @param value text to search for
     * @return the value with its quotes and backslashes escaped for the query, then for JSON; null stays null
     */
    public static String escapeQueryLiteral(String value) {
        if (value == null) {
            return null;
        }
        // The first pass escapes for the query's quoted string, the second for JSON. Backslashes
        // go first in each pass so the ones just added aren't doubled: a"b gives a\"b, then
        // a\\\"b.
        String literal = value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
        return literal.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Method to escape a value for a quoted regex of a query that is written into the JSON body of an OCR search
     * @param value text to search for
     * @return the value with its regex characters taken as text, escaped as {@link #escapeQueryLiteral(String)}
     */
    public static String escapeQueryRegex(String value) {
        // Regex characters get a backslash before both passes, so a.b ends as a\\\\.b. A null
        // value throws here.
        return escapeQueryLiteral(value.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0"));
    }

    /**
     * Method to escape a value for the name after "champ:" in a query that is written into the JSON body of an OCR search
     * @param value id that is part of the name
     * @return the value with the punctuation a name may hold escaped and any other character percent-encoded;
     * null stays null
     */
    public static String escapeQueryName(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder name = new StringBuilder();
        value.codePoints().forEach(c -> {
            // isLetterOrDigit covers all of Unicode, so non-ASCII letters and digits are kept as
            // they are.
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-') {
                name.appendCodePoint(c);
            } else if ("~.!$&'()*+,;=/?#@%".indexOf(c) >= 0) {
                // One backslash for the query, doubled for JSON: a.b gives a\\.b.
                name.append("\\\\").appendCodePoint(c);
            } else {
                for (byte b : new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8)) {
                    // Each UTF-8 byte becomes upper-case %XX, so a space gives %20.
                    name.append(String.format("%%%02X", b & 0xFF));
                }
            }
        });
        return name.toString();
    }
}
