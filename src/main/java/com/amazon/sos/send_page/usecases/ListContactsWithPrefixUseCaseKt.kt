/*
 * Copies a contact from the `com.amazon.sos.fragment` type into the SDK `Contact` builder: the ARN
 * as a string, the name, the alias and the version number.
 */
@file:JvmName("ListContactsWithPrefixUseCaseKt")

package com.amazon.sos.send_page.usecases

import com.amazonaws.services.aws_android_sdk_sos.model.Contact

internal fun convertMCCContactToSOSContact(fragmentContact: com.amazon.sos.fragment.Contact): Contact {
    return Contact().withArn(fragmentContact.arn.toString())
        .withContactName(fragmentContact.name)
        .withContactType(fragmentContact.type.name)
        .withAlias(fragmentContact.alias)
        .withVersionNumber(fragmentContact.versionNumber)
}
