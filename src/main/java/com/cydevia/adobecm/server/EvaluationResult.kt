/*
 * Top of a nullable chain that runs from result to associated device, then to advice and its
 * message.
 */
package com.cydevia.adobecm.server

class EvaluationResult(val associatedDevice: AssociatedDevice?)
