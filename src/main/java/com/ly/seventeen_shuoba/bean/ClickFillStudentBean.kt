/*
 * Holds one mutable answer string, set through the only constructor.
 */
package com.ly.seventeen_shuoba.bean

class ClickFillStudentBean{
    var answerContent ="";
    constructor(answerContent:String){
        this.answerContent = answerContent
    }
}
