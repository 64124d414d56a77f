package com.amazon.sos.util

import kotlin.jvm.optionals.getOrNull
import software.amazon.awssdk.arns.Arn

/**
 * Utility extension function for easily retrieving ARN resource type.
 */
val Arn.resourceType: String?
    get() = resource()?.resourceType()?.getOrNull()
