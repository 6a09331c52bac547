package com.garvivik.common.unlock.utils;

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
            queryFormat = queryFormat + "\\\"" + str + "\\\"";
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
            queryFormat = queryFormat + "champ:" + str;
            if(count != stringList.size()){
                queryFormat = queryFormat + ",";
            }
            count++;
        }
        return queryFormat;
    }
}
