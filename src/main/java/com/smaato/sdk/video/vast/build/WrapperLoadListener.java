/*
 * Turns the outcome of loading a wrapper's VAST ad tag into a ParseResult for one consumer.
 * Callers then get a single result path whether the network task succeeded or failed. On failure,
 * the error is logged with the wrapper's ad tag URI and converted into an error result.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;

final class WrapperLoadListener implements Task.Listener<ParseResult, NetworkClient.Error> {
        private final NonNullConsumer<ParseResult> nonNullConsumer;
        private final Wrapper wrapper;

        private final Logger logger;


        WrapperLoadListener(NonNullConsumer<ParseResult> nonNullConsumer, Wrapper wrapper, Logger logger) {
            this.nonNullConsumer = nonNullConsumer;
            this.wrapper = wrapper;
            this.logger = logger;
        }

        @Override
        public final void onSuccess(@NonNull Task<ParseResult, NetworkClient.Error> task, @NonNull ParseResult parseResult) {
            // The parsed result is passed through as received, with no logging.
            nonNullConsumer.accept(parseResult);
        }

        @Override
        public final void onFailure(@NonNull Task<ParseResult, NetworkClient.Error> task, @NonNull NetworkClient.Error networkError) {
            // The message holds the wrapper's vastAdTagUri and the network error. It is both
            // logged and handed to WrapperLoaderErrorMapper.
            String errorMessage = String.format("Failed to load Vast url: %s due to error: %s", wrapper.vastAdTagUri, networkError);
            logger.error(LogDomain.VAST, errorMessage);
            // The failure becomes an error ParseResult labelled "Wrapper" instead of an exception.
            // The consumer is then called once per callback in both cases.
            final ParseResult result = ParseResult.error("Wrapper", WrapperLoaderErrorMapper.map(networkError, errorMessage));

            nonNullConsumer.accept(result);
        }
    }
