/*
 * PlanDto and SubscriptionPlanDto name the same type and are interchangeable anywhere.
 */
package ir.galvolia.sepehr.core.network.dto

typealias PlanDto = SubscriptionPlanDto
