package com.valroza.doctorv3.bean;

import java.io.Serializable;

/**
 * One food entry of a follow-up diet record (FollowFoodBean's lists). No code reads its fields:
 * the lists travel whole in the follow-up request ("dfDiet").
 */
public class FoodDTO implements Serializable {
}
