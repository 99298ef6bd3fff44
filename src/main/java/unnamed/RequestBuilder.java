/*
 * Fluent request setup: each call sets one part and returns a RequestBuilder for chaining.
 */
package unnamed;

public interface RequestBuilder {
    RequestBuilder withSpec(RequestSpec requestSpec);

    RequestBuilder withUrl(String str);

    RequestBuilder withBody(Object body);
}
