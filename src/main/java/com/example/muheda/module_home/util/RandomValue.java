package com.example.muheda.module_home.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 首页滚动通知 (local notices, a random phone number and amount each)
 */
public class RandomValue {
    private static final String[] PREFIXES = {"130", "131", "132", "135", "136", "138", "139", "150", "151", "158", "159", "186", "187", "188"};
    private static final String[] KINDS = {"乐贝", "益贝", "财贝"};
    private static final int SIZE = 10;
    private static final Random RANDOM = new Random();

    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < SIZE; i++) {
            String tel = PREFIXES[RANDOM.nextInt(PREFIXES.length)] + "****" + String.format("%04d", RANDOM.nextInt(10000));
            list.add("用户" + tel + " 刚刚获得了 " + (RANDOM.nextInt(99) + 1) + " " + KINDS[RANDOM.nextInt(KINDS.length)]);
        }
        return list;
    }
}
