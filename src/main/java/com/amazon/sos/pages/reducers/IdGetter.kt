/*
 * Reads the page's id string unchanged, as a plain function value.
 */
package com.amazon.sos.pages.reducers

class IdGetter : (Page) -> String {
    override fun invoke(page: Page) = page.id
}
