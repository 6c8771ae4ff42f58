/*
 * Declares a marker annotation with no elements. It can be placed only on fields and is kept at
 * run time so reflection can read it.
 */
package com.zenbelix.app.pregnantinfant.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})//可用在字段上
@Retention(RetentionPolicy.RUNTIME)//运行阶段还起作用，反射得看
public @interface Fragmentanntation {

}
