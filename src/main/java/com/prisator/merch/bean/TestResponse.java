/*
 * Response type that adds nothing to BResponse beyond its inherited members.
 */
package com.prisator.merch.bean;

public class TestResponse extends BResponse {
}
