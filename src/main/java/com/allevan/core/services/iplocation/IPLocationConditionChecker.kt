package com.allevan.core.services.iplocation

import app.conditions2.JsonConditionEvaluator

/** The checker bound under [IPLocationRestrictedAreaCondition.key]: the condition over the service's lookup. */
class IPLocationConditionChecker(service: IPLocationService) :
    JsonConditionEvaluator by IPLocationRestrictedAreaCondition(service)
