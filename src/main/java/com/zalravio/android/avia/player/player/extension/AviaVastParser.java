/*
 * Turns VAST or VMAP ad markup, given as XML text or as an http/https URL to download, into a tree
 * of Avia node objects. parse normalises and parses the payload, then walks either the VMAP ad
 * breaks or the VAST ads. It passes each Ad element to parseVastAd, while helpers read attributes,
 * element text, tracking lists, durations and protocol-less URIs. parse calls itself for VAST
 * embedded in VMAP, for a VMAP AdTagURI and for a wrapper's VASTAdTagURI, and a wrapper merges the
 * fetched ads into its own. The builder, transformer, writer and set of URLs in flight are
 * instance state shared by these nested calls.
 */
package com.zalravio.android.avia.player.player.extension;

import com.zalravio.android.avia.player.player.extension.dao.AviaVastAd;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastBaseNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanion;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCompanionResource;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCreative;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastCreativeClick;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastMedia;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVastTracking;
import com.zalravio.android.avia.player.player.extension.dao.AviaVmapAdBreakNode;
import com.zalravio.android.avia.player.player.extension.dao.AviaVmapAdSource;
import com.zalravio.android.avia.player.player.extension.dao.AviaVmapNode;
import com.zalravio.android.avia.player.player.util.AviaUtil;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds mutable per-call state with no synchronisation: the reused DocumentBuilder, Transformer
 * and writer, plus the set of URLs being loaded. Overlapping parse calls on one instance would
 * share all of it. A failure during construction leaves the builder null, after which every parse
 * returns null.
 */
public class AviaVastParser {
    /**
     * Used both with getElementsByTagName, which matches the name exactly, and with
     * equalsIgnoreCase on child names, which accepts any letter case.
     */
    private static final String VAST_TAG = "VAST";
    private static final String TAG_AD = "Ad";
    private static final String TAG_AD_TITLE = "AdTitle";
    private static final String TAG_DESCRIPTION = "Description";
    private static final String TAG_ERROR = "Error";
    /**
     * Compared with equalsIgnoreCase, so the InLine spelling used in VAST documents matches this
     * constant.
     */
    private static final String TAG_INLINE = "Inline";
    private static final String TAG_WRAPPER = "Wrapper";
    /**
     * Read only inside a Wrapper. Its text is the URL of the next VAST document in the chain,
     * which is downloaded and merged into the wrapper ad.
     */
    private static final String TAG_AD_TAG_URI = "VASTAdTagURI";
    private static final String TAG_IMPRESSION = "Impression";
    private static final String TAG_ADSYSTEM = "AdSystem";
    private static final String TAG_LINEAR = "Linear";
    private static final String TAG_NON_LINEAR = "NonLinear";
    private static final String TAG_CREATIVES = "Creatives";
    private static final String TAG_COMPANION_ADS = "CompanionAds";
    private static final String TAG_CREATIVE = "Creative";
    private static final String TAG_DURATION = "Duration";
    private static final String TAG_TRACKING_EVENTS = "TrackingEvents";
    private static final String TAG_VIDEO_CLICKS = "VideoClicks";
    private static final String TAG_CLICKTHROUGH = "ClickThrough";
    private static final String TAG_CLICKTRACKING = "ClickTracking";
    private static final String TAG_MEDIA_FILES = "MediaFiles";
    private static final String TAG_MEDIA_FILE = "MediaFile";
    private static final String TAG_TRACKING = "Tracking";
    private static final String TAG_COMPANION = "Companion";
    private static final String TAG_COMPANION_CLICKTHROUGH = "CompanionClickThrough";
    private static final String TAG_STATICRESOURCE = "StaticResource";
    private static final String TAG_IFRAMERESOURCE = "IFrameResource";
    private static final String TAG_HTMLRESOURCE = "HTMLResource";
    /**
     * The prefix is part of the name because the factory is not namespace aware. A VMAP document
     * that binds a different prefix to the same namespace is therefore not recognised as VMAP.
     */
    private static final String VMAP_TAG = "vmap:VMAP";
    private static final String TAG_VMAP_ADBREAK = "vmap:AdBreak";
    private static final String TAG_VMAP_ADSOURCE = "vmap:AdSource";
    private static final String ATTR_EVENT = "event";
    private static final String ATTR_VMAP_BREAKTYPE = "breakType";
    private static final String ATTR_VMAP_TIMEOFFSET = "timeOffset";
    /**
     * A payload that does not start with this text after trimming gets XML_IDENTIFIER_VALUE
     * prepended, so the parser always sees a declaration first.
     */
    private static final String XML_IDENTIFIER = "<?xml";
    private static final String XML_IDENTIFIER_VALUE = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\" ?>";
    private static final String TAG_VMAP_TRACKING_EVENTS = "vmap:TrackingEvents";
    private static final String TAG_VMAP_TRACKING = "vmap:Tracking";
    /**
     * VASTData and AdTagURI carry no prefix, and children are compared by whole name, so a child
     * written as vmap:AdTagURI does not match AdTagURI.
     */
    private static final String TAG_VMAP_VAST_DATA = "VASTData";
    private static final String TAG_VMAP_AD_TAG_URI = "AdTagURI";
    private static final String TAG_VMAP_AD_DATA = "vmap:VASTAdData";
    /**
     * The protocol values end with a colon. Joined with PROTOCOL_SEPARATOR, they form the prefixes
     * that mark a source as a URL to load rather than XML text.
     */
    private static final String HTTP_PROTOCOL = "http:";
    private static final String HTTPS_PROTOCOL = "https:";
    /**
     * Also marks a protocol-relative URI in expandUri, which then only needs a protocol put in
     * front.
     */
    private static final String PROTOCOL_SEPARATOR = "//";
    private static final String HTTP_PREFIX = HTTP_PROTOCOL + PROTOCOL_SEPARATOR;
    private static final String HTTPS_PREFIX = HTTPS_PROTOCOL + PROTOCOL_SEPARATOR;

    private static final String STRING_DEFAULT = "";
    /**
     * Parsed with Integer.parseInt or Long.parseLong, so a missing width, height or bitrate
     * attribute becomes -1. A present but empty or non-numeric one throws instead.
     */
    private static final String NUMBER_DEFAULT = "-1";
    /**
     * Boolean.parseBoolean yields true only for "true" in any letter case, so a missing flag and
     * any other text both give false.
     */
    private static final String BOOLEAN_DEFAULT = "false";

    private static final String ATTR_VERSION = "version";
    private static final String ATTR_ID = "id";
    private static final String ATTR_SEQUENCE = "sequence";
    private static final String ATTR_TYPE = "type";
    private static final String ATTR_AD_ID = "adId";
    /**
     * Checked after ATTR_AD_ID, since attribute lookup by name is case-sensitive. Both spellings
     * are accepted, and the first one present wins.
     */
    private static final String ATTR_AD_ID_ALT = "AdID";
    private static final String ATTR_DELIVERY = "delivery";
    private static final String ATTR_WIDTH = "width";
    private static final String ATTR_HEIGHT = "height";
    private static final String ATTR_BITRATE = "bitrate";
    private static final String ATTR_SCALABLE = "scalable";
    private static final String ATTR_MAINTAIN_ASPECTRATIO = "maintainAspectRatio";
    private static final String ATTR_APIFRAMEWORK = "apiFramework";
    private static final String ATTR_ALLOW_MULTIPLE_ADS = "allowMultipleAds";
    private static final String ATTR_FOLLOW_REDIRECTS = "followRedirects";

    /**
     * Passed to the loader for every download, so requests carry no extra headers. The map is
     * shared by all instances.
     */
    private static final Map<String, String> EMPTY_HEADERS = new HashMap<>();
    private static final int INITIAL_CAPACITY = 8; // upper bound for the tracking list capacity hint

    /**
     * Receives the serialised embedded VAST. Its text is copied into a String before the nested
     * parse that consumes it, so reuse during recursion does not mix payloads.
     */
    private StringWriter writer;
    // XML parsing infrastructure, reused across parse calls
    private Transformer transformer;
    /**
     * Reset before each document. A nested parse starts only after the outer document is fully
     * built, so one builder serves the whole recursion.
     */
    private DocumentBuilder documentBuilder;
    // URIs currently being loaded along the active wrapper chain
    private final Set<String> loadingUris = new HashSet<>();

    //---------------------------------------------
    // constructors
    //---------------------------------------------
    public AviaVastParser() {
        // Reusable writer - allocated once, reused across serialize calls
        this.writer = new StringWriter();

        // Initialize XML parsing infrastructure for reuse
        try {
            // Create Transformer for serialization
            TransformerFactory tf = TransformerFactory.newInstance();
            // Used only to turn an embedded VAST element back into text for a nested parse.
            this.transformer = tf.newTransformer();
            // The serialised fragment has no declaration, and parse adds its own standard one when
            // it re-reads that text.
            this.transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
            this.transformer.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");

            // Create non-validating DocumentBuilderFactory for parsing
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Non-validating and not namespace aware, so prefixed names such as vmap:AdBreak stay
            // literal and no DTD or schema is consulted.
            factory.setValidating(false);
            factory.setNamespaceAware(false);
            // Entity references are kept as their own nodes in the tree rather than being replaced
            // by their text.
            factory.setExpandEntityReferences(false);
            // Keep external entities out of parsed ad payloads
            try {
                // Both features are set in the same try, so a parser that rejects the first one
                // also skips the second. The builder is still created either way.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // feature not supported by this parser implementation
            }
            // Built once, after all factory settings are in place, because a builder reflects the
            // factory configuration at the time it is created.
            this.documentBuilder = factory.newDocumentBuilder();
        } catch (Exception e) {
            // If initialization fails, null out - parse() will then return null
            this.transformer = null;
            this.documentBuilder = null;
        }
    }

    //---------------------------------------------
    // API
    //---------------------------------------------
    public AviaVastBaseNode parse(String source) {
        // Stays null until a VAST or VMAP root is recognised. A failure before that point makes
        // parse return null, and the exception is dropped.
        AviaVastBaseNode nodeToReturn = null;
        Exception exception = null;
        // Set only when this call added a URL to loadingUris, so the finally block removes exactly
        // the entry this call owns.
        String loadingUri = null;

        // Early exit if XML parsing infrastructure is not available
        if (documentBuilder == null) {
            return null;
        }

        try {
            Document doc;
            NodeList nList;
            String sourceUrl = null;
            String requiredProtocol = null;

            // 1. Load content if URI
            if (source.startsWith(HTTP_PREFIX)) {
                sourceUrl = source;
                requiredProtocol = HTTP_PROTOCOL;
            } else if (source.startsWith(HTTPS_PREFIX)) {
                sourceUrl = source;
                requiredProtocol = HTTPS_PROTOCOL;
            }
            // The repeat check runs before the download, so a URL already in the chain is never
            // fetched again.
            if (sourceUrl != null) {
                // a URI already being loaded in this chain refers back to itself
                if (!loadingUris.add(sourceUrl)) {
                    return null;
                }
                loadingUri = sourceUrl;
            }
            // Downloads the document for a URL source, passing the null, EMPTY_HEADERS and 15_000L
            // arguments to the loader unchanged. An exception here, or a null result that makes
            // the trim below throw, is caught below, and since no root exists yet the call returns
            // null.
            String xmlData = sourceUrl != null ? AviaUtil.loadContentFromUri(null, source, EMPTY_HEADERS, 15_000L) : source;

            // 2. clean up / standardize payload
            xmlData = xmlData.trim();
            // Trimming first lets a payload with leading whitespace keep its own declaration,
            // because a declaration is only accepted at the very start of a document. A payload
            // starting directly with a VAST element gets the standard declaration in front.
            if (!xmlData.startsWith(XML_IDENTIFIER)) {
                xmlData = XML_IDENTIFIER_VALUE + xmlData;
            }

            // 3. Parse payload with reusable DocumentBuilder
            documentBuilder.reset();
            // The builder was just reset to its factory settings, so nothing from an earlier or
            // outer document carries over. The XML is read from the normalised string, not from
            // the original source.
            InputSource is = new InputSource(new StringReader(xmlData));
            // A syntax error throws here, before any root exists, so parse returns null.
            doc = documentBuilder.parse(is);

            // 4. Check PARENT: VMAP
            nList = doc.getElementsByTagName(VMAP_TAG);
            // VMAP is checked first. A document containing a vmap:VMAP element anywhere is treated
            // as VMAP, and the VAST branch runs only when there is none.
            if (nList != null && nList.getLength() > 0) {
                // Becomes the return value at once, so any later exception in this branch is
                // attached to it and the partly built tree is returned.
                AviaVmapNode vmapRoot = new AviaVmapNode();
                vmapRoot.setType(AviaVastBaseNode.Type.VMAP);
                nodeToReturn = vmapRoot;

                Node vastNode = null;
                // getElementsByTagName has already matched the exact name, so this loop stops at
                // the first such element in document order.
                for (int x1 = 0; x1 < nList.getLength(); x1++) {
                    vastNode = nList.item(x1);
                    if (vastNode.getNodeName().equalsIgnoreCase(VMAP_TAG)) {
                        break;
                    }
                }

                // Only direct children of the VMAP element are examined. Any other child,
                // including whitespace text nodes, is skipped.
                if (vastNode != null) {
                    // nothing to retrieve from the <vmap:VMAP> node

                    // iterate/parse the vmap:AdBreak
                    nList = vastNode.getChildNodes();
                    for (int x1 = 0; x1 < nList.getLength(); x1++) {
                        Node currentNode = nList.item(x1);
                        if (currentNode.getNodeName().equalsIgnoreCase(TAG_VMAP_ADBREAK)) {
                            AviaVmapAdBreakNode adBreakNode = new AviaVmapAdBreakNode();
                            NamedNodeMap attrs = currentNode.getAttributes();
                            // A missing breakType or timeOffset attribute becomes an empty string.
                            adBreakNode.setType(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs, ATTR_VMAP_BREAKTYPE));
                            adBreakNode.setTimeOffset(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs, ATTR_VMAP_TIMEOFFSET));
                            vmapRoot.addAdBreak(adBreakNode);

                            // iterate/parse the children of vmap:AdBreak
                            NodeList nList2 = currentNode.getChildNodes();
                            // Children of an ad break are either ad sources, whose payload is
                            // parsed into a nested node, or tracking lists. Any other child is
                            // ignored.
                            for (int x2 = 0; x2 < nList2.getLength(); x2++) {
                                Node currentNode2 = nList2.item(x2);
                                AviaVmapAdSource vmapAdSource;
                                // AdSource and TrackingEvents are compared with their vmap:
                                // prefix, with letter case ignored.
                                if (currentNode2.getNodeName().equalsIgnoreCase(TAG_VMAP_ADSOURCE)) {
                                    vmapAdSource = new AviaVmapAdSource();
                                    NamedNodeMap attrs2 = currentNode2.getAttributes();
                                    if (attrs2 != null) {
                                        vmapAdSource.setAllowMultipleAds(Boolean.parseBoolean(getNamedFieldValueFromAttributes(BOOLEAN_DEFAULT, attrs2, ATTR_ALLOW_MULTIPLE_ADS)));
                                        vmapAdSource.setFollowRedirects(Boolean.parseBoolean(getNamedFieldValueFromAttributes(BOOLEAN_DEFAULT, attrs2, ATTR_FOLLOW_REDIRECTS)));
                                        vmapAdSource.setId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs2, ATTR_ID));
                                    }

                                    NodeList nList3 = currentNode2.getChildNodes();
                                    // The source object is attached to the break only when one of
                                    // the recognised data or URI children is present.
                                    if (nList3 != null && nList3.getLength() > 0) {
                                        for (int x3 = 0; x3 < nList3.getLength(); x3++) {
                                            Node currentNode3 = nList3.item(x3);
                                            String vastPayload;
                                            // Embedded VAST arrives in one of two forms. A VAST
                                            // element inside VASTData or vmap:VASTAdData is
                                            // serialised back to text. Otherwise the text content,
                                            // such as a CDATA section, is used as is.
                                            if (currentNode3.getNodeName().equalsIgnoreCase(TAG_VMAP_VAST_DATA) || currentNode3.getNodeName().equalsIgnoreCase(TAG_VMAP_AD_DATA)) {
                                                vastPayload = serializeEmbeddedVastNode(currentNode3);
                                                if (vastPayload == null) {
                                                    vastPayload = getNodeValue(currentNode3);
                                                }

                                                // An empty payload ends the whole call with null, so
                                                // ad breaks already collected are discarded, though
                                                // the finally block still runs.
                                                if (vastPayload.isEmpty()) {
                                                    return null;
                                                } else {
                                                    // The nested parse sees a string source, so it
                                                    // registers no URL and completes protocol-less URIs
                                                    // with http:. Its result is null when, for example,
                                                    // the payload is not well formed.
                                                    vmapAdSource.setContent(parse(vastPayload));
                                                    adBreakNode.setAdSource(vmapAdSource);
                                                }
                                            } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_VMAP_AD_TAG_URI)) {
                                                final String vastUrl = getNodeValue(currentNode3);
                                                // A protocol-less AdTagURI takes the protocol of
                                                // this document's URL, or http: when this document
                                                // came in as text. For instance, a value beginning
                                                // with // inside a document loaded over https gets
                                                // https: put in front.
                                                final String resolvedUri = expandUri(vastUrl, Objects.requireNonNullElse(requiredProtocol, HTTP_PROTOCOL));
                                                // The nested parse downloads this URL and keeps it
                                                // in loadingUris for the duration of that call.
                                                vmapAdSource.setContent(parse(resolvedUri));
                                                adBreakNode.setAdSource(vmapAdSource);
                                            }
                                        }
                                    }
                                } else if (currentNode2.getNodeName().equalsIgnoreCase(TAG_VMAP_TRACKING_EVENTS)) {
                                    // Each vmap:Tracking child becomes a tracking entry. Its type
                                    // comes from the event attribute (empty when missing), and its
                                    // value is the element's trimmed text.
                                    NodeList trackingNodes = currentNode2.getChildNodes();
                                    for (int x4 = 0; x4 < trackingNodes.getLength(); x4++) {
                                        Node trackingNode = trackingNodes.item(x4);
                                        if (trackingNode.getNodeName().equalsIgnoreCase(TAG_VMAP_TRACKING)) {
                                            AviaVastTracking co = new AviaVastTracking();
                                            co.setType(getNamedFieldValueFromAttributes(STRING_DEFAULT, trackingNode.getAttributes(), ATTR_EVENT));
                                            co.setValue(getNodeValue(trackingNode));
                                            adBreakNode.addTracking(co);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // 5. Check PARENT: VAST
                nList = doc.getElementsByTagName(VAST_TAG);
                // Reached only when no VMAP element exists. A document with neither root yields
                // null, with no exception recorded.
                if (nList != null && nList.getLength() > 0) {
                    // Assigned as the return value before the ads are read, so the root is
                    // returned even when some ads fail.
                    AviaVastNode vastRoot = new AviaVastNode();
                    vastRoot.setType(AviaVastBaseNode.Type.VAST);
                    nodeToReturn = vastRoot;

                    Node vastNode = null;
                    // As in the VMAP branch, the first VAST element in document order is used as
                    // the root.
                    for (int x1 = 0; x1 < nList.getLength(); x1++) {
                        vastNode = nList.item(x1);
                        if (vastNode.getNodeName().equalsIgnoreCase(VAST_TAG)) {
                            break;
                        }
                    }

                    if (vastNode != null) {
                        NamedNodeMap attrs = vastNode.getAttributes();
                        // The version attribute is copied as text, and an absent one gives an
                        // empty string.
                        vastRoot.setVersion(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs, ATTR_VERSION));

                        // retrieve CHILD: Ad
                        nList = vastNode.getChildNodes();
                        for (int x1 = 0; x1 < nList.getLength(); x1++) {
                            Node currentNode = nList.item(x1);
                            if (currentNode.getNodeName().equalsIgnoreCase(TAG_AD)) {
                                // The protocol of this document's URL is passed down so wrapper
                                // URIs without a protocol are completed with it.
                                AviaVastAd ad = parseVastAd(vastRoot, currentNode, requiredProtocol);
                                if (ad != null) {
                                    // parseVastAd returns null after recording its exception on
                                    // vastRoot. A failing Ad is therefore left out, and the
                                    // remaining Ad elements are still read.
                                    vastRoot.addAd(ad);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Only failures outside parseVastAd reach this point: loading, XML parsing, and
            // anything thrown while walking a VMAP document.
            exception = e;
        } finally {
            if (loadingUri != null) {
                // Removing the entry after the call lets the same URL be loaded again later, for
                // example by a second ad break that names it. It still blocks a URL that reappears
                // inside its own chain.
                loadingUris.remove(loadingUri);
            }
        }

        // When a root exists, the exception goes onto it and the partial tree is returned.
        // Otherwise the caller gets null with no exception.
        if (nodeToReturn != null && exception != null) {
            nodeToReturn.setException(exception);
        }

        return nodeToReturn;
    }


    /**
     * Builds one AviaVastAd from an Ad element by reading its id and sequence attributes and the
     * children of its Inline and Wrapper elements; if both occur, both are read into the same ad.
     * For a Wrapper, the VASTAdTagURI is fetched through a nested parse, and the fetched ads'
     * impressions and creatives are appended. Any exception, for instance from a non-numeric
     * width, is recorded on pNode, and the whole ad is dropped by returning null.
     */
    private AviaVastAd parseVastAd(AviaVastBaseNode pNode, Node currentNode, String requiredProtocol) {
        try {
            AviaVastAd vastAd = new AviaVastAd();
            NamedNodeMap attrs2 = currentNode.getAttributes();

            vastAd.setId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs2, ATTR_ID));
            vastAd.setSequence(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs2, ATTR_SEQUENCE));

            NodeList nList2 = currentNode.getChildNodes();
            if (nList2 != null) {
                // The child count is read once. DOM child lists include whitespace text nodes,
                // whose names never match any tag here.
                int length = nList2.getLength();
                for (int x2 = 0; x2 < length; x2++) {
                    Node currentNode2 = nList2.item(x2);
                    // Inline and Wrapper are the only recognised children of an Ad. Other
                    // children, and text between elements, are skipped.
                    if (currentNode2.getNodeName().equalsIgnoreCase(TAG_INLINE)) {
                        NodeList nList3 = currentNode2.getChildNodes();
                        if (nList3 != null) {
                            for (int x3 = 0; x3 < nList3.getLength(); x3++) {
                                Node currentNode3 = nList3.item(x3);
                                // Inline children are matched by name in any order. A repeated
                                // AdSystem, Error, AdTitle or Description calls its setter again
                                // for each occurrence.
                                if (currentNode3.getNodeName().equalsIgnoreCase(TAG_ADSYSTEM)) {
                                    vastAd.setAdSystem(getNodeValue(currentNode3));
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_ERROR)) {
                                    vastAd.setErrorUri(getNodeValue(currentNode3));
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_IMPRESSION)) {
                                    AviaVastTracking co = new AviaVastTracking();
                                    // Every impression is tagged with the type "impression", the
                                    // lowercased tag name. Locale.US keeps that lowercasing
                                    // independent of the device locale.
                                    co.setType(TAG_IMPRESSION.toLowerCase(Locale.US));
                                    co.setValue(getNodeValue(currentNode3));
                                    vastAd.addImpression(co);
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_AD_TITLE)) {
                                    vastAd.setTitle(getNodeValue(currentNode3));
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_DESCRIPTION)) {
                                    vastAd.setDescription(getNodeValue(currentNode3));
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_CREATIVES)) {
                                    NodeList nList4 = currentNode3.getChildNodes();
                                    if (nList4 != null) {
                                        final int creativesCount = nList4.getLength();
                                        // Collects the creatives of this Creatives element, so a
                                        // Creatives element with no Creative children adds nothing
                                        // to the ad.
                                        List<AviaVastCreative> creativeList = new ArrayList<>();
                                        for (int x4 = 0; x4 < creativesCount; x4++) {
                                            Node currentNode4 = nList4.item(x4);
                                            if (currentNode4 != null && currentNode4.getNodeName().equalsIgnoreCase(TAG_CREATIVE)) {
                                                AviaVastCreative creative = new AviaVastCreative();
                                                // ArrayList keeps the reference, so the creative can
                                                // be listed first and still receive everything set
                                                // on it below.
                                                creativeList.add(creative);
                                                NamedNodeMap attrs4 = currentNode4.getAttributes();
                                                if (attrs4 != null) {
                                                    creative.setId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs4, ATTR_ID));
                                                    creative.setSequence(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs4, ATTR_SEQUENCE));
                                                    // The ad id comes from adId or, failing that, AdID.
                                                    // A Creative with neither gets an empty string.
                                                    creative.setAdId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs4, ATTR_AD_ID, ATTR_AD_ID_ALT));
                                                }

                                                NodeList nList5 = currentNode4.getChildNodes();
                                                if (nList5 != null) {
                                                    final int creativeCount = nList5.getLength();
                                                    for (int x5 = 0; x5 < creativeCount; x5++) {
                                                        Node currentNode5 = nList5.item(x5);
                                                        if (currentNode5.getNodeName().equalsIgnoreCase(TAG_LINEAR)) {
                                                            // Each Linear, NonLinear or CompanionAds child calls
                                                            // setType, so when a creative has several, the call
                                                            // for the last one in document order comes last.
                                                            creative.setType(AviaVastCreative.CreativeTypeEnum.LINEAR);
                                                            NodeList nList6 = currentNode5.getChildNodes();
                                                            if (nList6 != null) {
                                                                final int typeCount = nList6.getLength();
                                                                for (int x6 = 0; x6 < typeCount; x6++) {
                                                                    Node currentNode6 = nList6.item(x6);
                                                                    if (currentNode6.getNodeName().equalsIgnoreCase(TAG_DURATION)) {

                                                                        // duration
                                                                        long duration = getTime(getNodeValue(currentNode6));
                                                                        // getTime gives milliseconds, or -1 when the text
                                                                        // does not fit one of its formats.
                                                                        creative.setDuration(duration);
                                                                    } else if (currentNode6.getNodeName().equalsIgnoreCase(TAG_TRACKING_EVENTS)) {
                                                                        NodeList nList7 = currentNode6.getChildNodes();
                                                                        if (nList7 != null) {
                                                                            // parseTracking skips non-Tracking nodes and returns
                                                                            // an empty list when there are none.
                                                                            creative.addTrackings(parseTracking(nList7));
                                                                        }
                                                                    } else if (currentNode6.getNodeName().equalsIgnoreCase(TAG_VIDEO_CLICKS)) {
                                                                        NodeList nList7 = currentNode6.getChildNodes();
                                                                        if (nList7 != null) {
                                                                            for (int x7 = 0; x7 < nList7.getLength(); x7++) {
                                                                                Node currentNode7 = nList7.item(x7);
                                                                                // ClickThrough and ClickTracking children each
                                                                                // become a separate click entry, distinguished only
                                                                                // by type, and any number of each is kept.
                                                                                if (currentNode7.getNodeName().equalsIgnoreCase(TAG_CLICKTHROUGH)) {
                                                                                    AviaVastCreativeClick creativeClick = new AviaVastCreativeClick();
                                                                                    creativeClick.setType(AviaVastCreativeClick.CreativeClickTypeEnum.CLICK_THROUGH);
                                                                                    creativeClick.setUri(getNodeValue(currentNode7));
                                                                                    creative.addCreativeClick(creativeClick);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_CLICKTRACKING)) {
                                                                                    AviaVastCreativeClick creativeClick = new AviaVastCreativeClick();
                                                                                    creativeClick.setType(AviaVastCreativeClick.CreativeClickTypeEnum.CLICK_TRACK);
                                                                                    creativeClick.setUri(getNodeValue(currentNode7));
                                                                                    creative.addCreativeClick(creativeClick);
                                                                                }
                                                                            }
                                                                        }
                                                                    } else if (currentNode6.getNodeName().equalsIgnoreCase(TAG_MEDIA_FILES)) {
                                                                        NodeList nList7 = currentNode6.getChildNodes();
                                                                        if (nList7 != null) {
                                                                            final int mediaCount = nList7.getLength();
                                                                            for (int x7 = 0; x7 < mediaCount; x7++) {
                                                                                Node currentNode7 = nList7.item(x7);
                                                                                // Only MediaFile children count. Each one's URI is
                                                                                // its trimmed text, so the URL may sit in a CDATA
                                                                                // section or in plain text.
                                                                                if (currentNode7.getNodeName().equalsIgnoreCase(TAG_MEDIA_FILE)) {
                                                                                    AviaVastMedia media = new AviaVastMedia();
                                                                                    media.setUri(getNodeValue(currentNode7));
                                                                                    NamedNodeMap attrs7 = currentNode7.getAttributes();
                                                                                    if (attrs7 != null) {
                                                                                        media.setDelivery(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs7, ATTR_DELIVERY));
                                                                                        media.setMimeType(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs7, ATTR_TYPE));
                                                                                        // Numeric attributes fall back to -1 when absent. An
                                                                                        // empty or non-numeric value throws
                                                                                        // NumberFormatException, which drops the whole ad.
                                                                                        media.setBitrate(Long.parseLong(getNamedFieldValueFromAttributes(NUMBER_DEFAULT, attrs7, ATTR_BITRATE)));
                                                                                        media.setWidth(Integer.parseInt(getNamedFieldValueFromAttributes(NUMBER_DEFAULT, attrs7, ATTR_WIDTH)));
                                                                                        media.setHeight(Integer.parseInt(getNamedFieldValueFromAttributes(NUMBER_DEFAULT, attrs7, ATTR_HEIGHT)));
                                                                                        media.setScalable(Boolean.parseBoolean(getNamedFieldValueFromAttributes(BOOLEAN_DEFAULT, attrs7, ATTR_SCALABLE)));
                                                                                        media.setMaintainAspectRatio(Boolean.parseBoolean(getNamedFieldValueFromAttributes(BOOLEAN_DEFAULT, attrs7, ATTR_MAINTAIN_ASPECTRATIO)));
                                                                                        media.setApiFramework(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs7, ATTR_APIFRAMEWORK));
                                                                                    }
                                                                                    creative.addMedia(media);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else if (currentNode5.getNodeName().equalsIgnoreCase(TAG_NON_LINEAR)) {
                                                            // TODO: NonLinear
                                                            creative.setType(AviaVastCreative.CreativeTypeEnum.NON_LINEAR);
                                                        } else if (currentNode5.getNodeName().equalsIgnoreCase(TAG_COMPANION_ADS)) {
                                                            // Each Companion element becomes one
                                                            // AviaVastCompanion holding its resources, tracking
                                                            // entries and clicks.
                                                            creative.setType(AviaVastCreative.CreativeTypeEnum.COMPANION);
                                                            NodeList nList6 = currentNode5.getChildNodes();
                                                            if (nList6 != null) {
                                                                final int typeCount = nList6.getLength();
                                                                for (int x6 = 0; x6 < typeCount; x6++) {
                                                                    Node currentNode6 = nList6.item(x6);
                                                                    if (currentNode6.getNodeName().equalsIgnoreCase(TAG_COMPANION)) {
                                                                        AviaVastCompanion comp = new AviaVastCompanion();
                                                                        creative.addCompanion(comp);

                                                                        NamedNodeMap attr6 = currentNode6.getAttributes();
                                                                        if (attr6 != null) {
                                                                            // Same numeric rule as for media files: a missing
                                                                            // width or height gives -1, and an unparsable one
                                                                            // drops the ad.
                                                                            comp.setWidth(Integer.parseInt(getNamedFieldValueFromAttributes(NUMBER_DEFAULT, attr6, ATTR_WIDTH)));
                                                                            comp.setHeight(Integer.parseInt(getNamedFieldValueFromAttributes(NUMBER_DEFAULT, attr6, ATTR_HEIGHT)));
                                                                            comp.setId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attr6, ATTR_ID));
                                                                            comp.setApiFramework(getNamedFieldValueFromAttributes(STRING_DEFAULT, attr6, ATTR_APIFRAMEWORK));
                                                                        }

                                                                        NodeList nList7 = currentNode6.getChildNodes();
                                                                        if (nList7 != null) {
                                                                            for (int x7 = 0; x7 < nList7.getLength(); x7++) {
                                                                                Node currentNode7 = nList7.item(x7);
                                                                                // The three resource kinds differ only in the type
                                                                                // recorded. Each keeps the element's trimmed text,
                                                                                // such as an image URL or an HTML snippet.
                                                                                if (currentNode7.getNodeName().equalsIgnoreCase(TAG_STATICRESOURCE)) {
                                                                                    AviaVastCompanionResource res = new AviaVastCompanionResource();
                                                                                    res.setType(AviaVastCompanionResource.CompanionResourceTypeEnum.STATIC);
                                                                                    res.setData(getNodeValue(currentNode7));
                                                                                    comp.addResource(res);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_HTMLRESOURCE)) {
                                                                                    AviaVastCompanionResource res = new AviaVastCompanionResource();
                                                                                    res.setType(AviaVastCompanionResource.CompanionResourceTypeEnum.HTML);
                                                                                    res.setData(getNodeValue(currentNode7));
                                                                                    comp.addResource(res);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_IFRAMERESOURCE)) {
                                                                                    AviaVastCompanionResource res = new AviaVastCompanionResource();
                                                                                    res.setType(AviaVastCompanionResource.CompanionResourceTypeEnum.IFRAME);
                                                                                    res.setData(getNodeValue(currentNode7));
                                                                                    comp.addResource(res);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_TRACKING_EVENTS)) {
                                                                                    NodeList nList8 = currentNode7.getChildNodes();
                                                                                    if (nList8 != null) {
                                                                                        // The list from parseTracking is handed over as a
                                                                                        // whole, possibly empty.
                                                                                        comp.addTracking(parseTracking(nList8));
                                                                                    }
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_COMPANION_CLICKTHROUGH)) {
                                                                                    AviaVastCreativeClick creativeClick = new AviaVastCreativeClick();
                                                                                    creativeClick.setType(AviaVastCreativeClick.CreativeClickTypeEnum.CLICK_THROUGH);
                                                                                    creativeClick.setUri(getNodeValue(currentNode7));
                                                                                    // Companion click-throughs reuse the CLICK_THROUGH
                                                                                    // creative click type but are stored on the
                                                                                    // companion, not on the creative.
                                                                                    comp.addClick(creativeClick);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The list is passed to the ad only when at least one
                                        // Creative element was found.
                                        if (!creativeList.isEmpty()) {
                                            vastAd.addCreatives(creativeList);
                                        }
                                    }
                                }
                            }
                        }
                    } else if (currentNode2.getNodeName().equalsIgnoreCase(TAG_WRAPPER)) {
                        // Boolean attribute of the Wrapper element itself. When it is absent, or
                        // holds any text other than true, the value is false.
                        NamedNodeMap attrs3 = currentNode2.getAttributes();
                        if (attrs3 != null) {
                            vastAd.setAllowMultipleAds(Boolean.parseBoolean(getNamedFieldValueFromAttributes(BOOLEAN_DEFAULT, attrs3, ATTR_ALLOW_MULTIPLE_ADS)));
                        }

                        // Wrapper children repeat the Inline handling for AdSystem, Error,
                        // Impression and Creatives and add the VASTAdTagURI step. AdTitle and
                        // Description are not read here.
                        NodeList nList3 = currentNode2.getChildNodes();
                        if (nList3 != null) {
                            for (int x3 = 0; x3 < nList3.getLength(); x3++) {
                                Node currentNode3 = nList3.item(x3);
                                if (currentNode3.getNodeName().equalsIgnoreCase(TAG_ADSYSTEM)) {
                                    vastAd.setAdSystem(getNodeValue(currentNode3));
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_ERROR)) {
                                    vastAd.setErrorUri(getNodeValue(currentNode3));
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_IMPRESSION)) {
                                    AviaVastTracking co = new AviaVastTracking();
                                    co.setType(TAG_IMPRESSION.toLowerCase(Locale.US));
                                    co.setValue(getNodeValue(currentNode3));
                                    vastAd.addImpression(co);
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_CREATIVES)) {
                                    NodeList nList4 = currentNode3.getChildNodes();
                                    if (nList4 != null) {
                                        List<AviaVastCreative> creativeList = new ArrayList<>();
                                        for (int x4 = 0; x4 < nList4.getLength(); x4++) {
                                            Node currentNode4 = nList4.item(x4);
                                            if (currentNode4 != null && currentNode4.getNodeName().equalsIgnoreCase(TAG_CREATIVE)) {
                                                AviaVastCreative creative = new AviaVastCreative();
                                                NamedNodeMap attrs4 = currentNode4.getAttributes();
                                                if (attrs4 != null) {
                                                    creative.setId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs4, ATTR_ID));
                                                    creative.setSequence(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs4, ATTR_SEQUENCE));
                                                    creative.setAdId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs4, ATTR_AD_ID, ATTR_AD_ID_ALT));
                                                }

                                                // Listed after its attributes are set; ArrayList
                                                // keeps the reference, so the children read below
                                                // still reach the listed object.
                                                creativeList.add(creative);
                                                NodeList nList5 = currentNode4.getChildNodes();
                                                if (nList5 != null) {
                                                    for (int x5 = 0; x5 < nList5.getLength(); x5++) {
                                                        Node currentNode5 = nList5.item(x5);
                                                        // Inside a wrapper, Linear reads Duration,
                                                        // TrackingEvents and VideoClicks. MediaFiles
                                                        // children are not read here.
                                                        if (currentNode5.getNodeName().equalsIgnoreCase(TAG_LINEAR)) {
                                                            creative.setType(AviaVastCreative.CreativeTypeEnum.LINEAR);
                                                            NodeList nList6 = currentNode5.getChildNodes();
                                                            if (nList6 != null) {
                                                                for (int x6 = 0; x6 < nList6.getLength(); x6++) {
                                                                    Node currentNode6 = nList6.item(x6);
                                                                    // Converted with getTime exactly as in the Inline
                                                                    // branch, with -1 for unreadable text.
                                                                    if (currentNode6.getNodeName().equalsIgnoreCase(TAG_DURATION)) {
                                                                        // duration
                                                                        long duration = getTime(getNodeValue(currentNode6));
                                                                        creative.setDuration(duration);
                                                                    } else if (currentNode6.getNodeName().equalsIgnoreCase(TAG_TRACKING_EVENTS)) {
                                                                        NodeList nList7 = currentNode6.getChildNodes();
                                                                        if (nList7 != null) {
                                                                            creative.addTrackings(parseTracking(nList7));
                                                                        }
                                                                    } else if (currentNode6.getNodeName().equalsIgnoreCase(TAG_VIDEO_CLICKS)) {
                                                                        NodeList nList7 = currentNode6.getChildNodes();
                                                                        if (nList7 != null) {
                                                                            for (int x7 = 0; x7 < nList7.getLength(); x7++) {
                                                                                Node currentNode7 = nList7.item(x7);
                                                                                if (currentNode7.getNodeName().equalsIgnoreCase(TAG_CLICKTHROUGH)) {
                                                                                    AviaVastCreativeClick creativeClick = new AviaVastCreativeClick();
                                                                                    creativeClick.setType(AviaVastCreativeClick.CreativeClickTypeEnum.CLICK_THROUGH);
                                                                                    creativeClick.setUri(getNodeValue(currentNode7));
                                                                                    creative.addCreativeClick(creativeClick);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_CLICKTRACKING)) {
                                                                                    AviaVastCreativeClick creativeClick = new AviaVastCreativeClick();
                                                                                    creativeClick.setType(AviaVastCreativeClick.CreativeClickTypeEnum.CLICK_TRACK);
                                                                                    creativeClick.setUri(getNodeValue(currentNode7));
                                                                                    creative.addCreativeClick(creativeClick);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else if (currentNode5.getNodeName().equalsIgnoreCase(TAG_NON_LINEAR)) {
                                                            // TODO: NonLinear
                                                            creative.setType(AviaVastCreative.CreativeTypeEnum.NON_LINEAR);
                                                        } else if (currentNode5.getNodeName().equalsIgnoreCase(TAG_COMPANION_ADS)) {
                                                            // Companion parsing mirrors the Inline branch field
                                                            // for field.
                                                            creative.setType(AviaVastCreative.CreativeTypeEnum.COMPANION);
                                                            NodeList nList6 = currentNode5.getChildNodes();
                                                            if (nList6 != null) {
                                                                for (int x6 = 0; x6 < nList6.getLength(); x6++) {
                                                                    Node currentNode6 = nList6.item(x6);
                                                                    if (currentNode6.getNodeName().equalsIgnoreCase(TAG_COMPANION)) {
                                                                        AviaVastCompanion comp = new AviaVastCompanion();
                                                                        creative.addCompanion(comp);

                                                                        NamedNodeMap attr6 = currentNode6.getAttributes();
                                                                        if (attr6 != null) {
                                                                            comp.setWidth(Integer.parseInt(getNamedFieldValueFromAttributes(NUMBER_DEFAULT, attr6, ATTR_WIDTH)));
                                                                            comp.setHeight(Integer.parseInt(getNamedFieldValueFromAttributes(NUMBER_DEFAULT, attr6, ATTR_HEIGHT)));
                                                                            comp.setId(getNamedFieldValueFromAttributes(STRING_DEFAULT, attr6, ATTR_ID));
                                                                            comp.setApiFramework(getNamedFieldValueFromAttributes(STRING_DEFAULT, attr6, ATTR_APIFRAMEWORK));
                                                                        }

                                                                        NodeList nList7 = currentNode6.getChildNodes();
                                                                        if (nList7 != null) {
                                                                            for (int x7 = 0; x7 < nList7.getLength(); x7++) {
                                                                                Node currentNode7 = nList7.item(x7);
                                                                                if (currentNode7.getNodeName().equalsIgnoreCase(TAG_STATICRESOURCE)) {
                                                                                    AviaVastCompanionResource res = new AviaVastCompanionResource();
                                                                                    res.setType(AviaVastCompanionResource.CompanionResourceTypeEnum.STATIC);
                                                                                    res.setData(getNodeValue(currentNode7));
                                                                                    comp.addResource(res);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_HTMLRESOURCE)) {
                                                                                    AviaVastCompanionResource res = new AviaVastCompanionResource();
                                                                                    res.setType(AviaVastCompanionResource.CompanionResourceTypeEnum.HTML);
                                                                                    res.setData(getNodeValue(currentNode7));
                                                                                    comp.addResource(res);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_IFRAMERESOURCE)) {
                                                                                    AviaVastCompanionResource res = new AviaVastCompanionResource();
                                                                                    res.setType(AviaVastCompanionResource.CompanionResourceTypeEnum.IFRAME);
                                                                                    res.setData(getNodeValue(currentNode7));
                                                                                    comp.addResource(res);
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_TRACKING_EVENTS)) {
                                                                                    NodeList nList8 = currentNode7.getChildNodes();
                                                                                    if (nList8 != null) {
                                                                                        comp.addTracking(parseTracking(nList8));
                                                                                    }
                                                                                } else if (currentNode7.getNodeName().equalsIgnoreCase(TAG_COMPANION_CLICKTHROUGH)) {
                                                                                    AviaVastCreativeClick creativeClick = new AviaVastCreativeClick();
                                                                                    creativeClick.setType(AviaVastCreativeClick.CreativeClickTypeEnum.CLICK_THROUGH);
                                                                                    creativeClick.setUri(getNodeValue(currentNode7));
                                                                                    comp.addClick(creativeClick);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Same rule as in the Inline branch: an empty list is not
                                        // added.
                                        if (!creativeList.isEmpty()) {
                                            vastAd.addCreatives(creativeList);
                                        }
                                    }
                                } else if (currentNode3.getNodeName().equalsIgnoreCase(TAG_AD_TAG_URI)) {
                                    // Trimmed text of the tag. expandUri completes it when it has
                                    // no protocol.
                                    final String wrapperVastUrl = getNodeValue(currentNode3);
                                    // The stored URI is completed with this document's protocol,
                                    // or with http: when none is known, before anything is
                                    // fetched.
                                    vastAd.setWrapperUri(expandUri(wrapperVastUrl, requiredProtocol));

                                    // download/parse wrapper VAST
                                    AviaVastBaseNode vastWrapper = parse(expandUri(wrapperVastUrl, requiredProtocol));
                                    // Only a VAST result is merged. A VMAP result, or null from a
                                    // failed load or a URL already in the chain, leaves the ad
                                    // with just its own data. An exception recorded on the fetched
                                    // root is not carried over.
                                    if (vastWrapper != null && vastWrapper.getType() == AviaVastBaseNode.Type.VAST) {
                                        List<AviaVastAd> outAds = ((AviaVastNode) vastWrapper).getAds();
                                        for (AviaVastAd ad : outAds) {
                                            // Guards only the impressions; the creatives list is
                                            // handed over as returned.
                                            if (null != ad.getImpressions()) {
                                                vastAd.addImpressions(ad.getImpressions());
                                            }
                                            // Impressions and creatives of every fetched ad are
                                            // appended, so one wrapper ad can gather the creatives
                                            // of several inline ads alongside its own, in the
                                            // order the wrapper's children are read.
                                            vastAd.addCreatives(ad.getCreatives());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return vastAd;
        } catch (Exception e) {
            // Recording the exception on pNode instead of rethrowing lets parse continue with the
            // next Ad element.
            pNode.setException(e);
            return null;
        }
    }

    private String expandUri(final String sourceUri, final String requiredProtocol) {
        final boolean uriStartsWithProtocol = sourceUri.startsWith(HTTP_PREFIX) || sourceUri.startsWith(HTTPS_PREFIX);
        final String VASTUrl = uriStartsWithProtocol ? sourceUri : (sourceUri.startsWith(PROTOCOL_SEPARATOR) ? sourceUri : PROTOCOL_SEPARATOR + sourceUri);
        return (uriStartsWithProtocol ? STRING_DEFAULT : Objects.requireNonNullElse(requiredProtocol, HTTP_PROTOCOL)) + VASTUrl;
    }

    /**
     * Serializes embedded VAST node to XML string.
     * Uses reusable Transformer and writer.
     *
     * @param vastDataNode the VASTData or vmap:VASTAdData node containing embedded VAST
     * @return XML string representation of the first embedded VAST, or null if none is found or serialization fails
     */
    private String serializeEmbeddedVastNode(Node vastDataNode) {
        String vastXmlValue = null;
        NodeList nList = vastDataNode.getChildNodes();
        // Without a Transformer nothing is serialised; the method returns null, and the caller
        // falls back to the node's text.
        if (nList != null && transformer != null) {
            for (int i2 = 0; i2 < nList.getLength(); i2++) {
                Node node = nList.item(i2);
                if (node != null && (node.getNodeName().equalsIgnoreCase(VAST_TAG))) {
                    try {
                        // Clearing and then trimming the buffer drops the text and spare capacity
                        // left by an earlier, possibly larger payload before this one is written.
                        writer.getBuffer().setLength(0);
                        writer.getBuffer().trimToSize();
                        // serialize embedded VAST from <VASTData> or <vmap:VASTAdData>
                        transformer.transform(new DOMSource(node), new StreamResult(writer));
                        // Copied out at once because the next call clears the same buffer.
                        vastXmlValue = writer.getBuffer().toString();
                    } catch (Exception bad) {
                        vastXmlValue = null;
                    }
                    // Only the first VAST child is serialised; further VAST children of the same
                    // node are ignored.
                    break;
                }
            }
        }

        return vastXmlValue;
    }

    /**
     * Turns the children of a TrackingEvents element into tracking entries, one per Tracking
     * element, with the event attribute as type and the trimmed text as value.
     */
    private List<AviaVastTracking> parseTracking(NodeList nList) {
        int listCount = nList.getLength();
        // Use capacity hint to avoid resizes: min(listCount, INITIAL_CAPACITY)
        List<AviaVastTracking> trackingsList = new ArrayList<>(Math.min(listCount, INITIAL_CAPACITY));
        // Whitespace text nodes between elements count towards listCount. With five Tracking
        // elements on separate lines, listCount is 11 and the capacity hint is 8.
        for (int x = 0; x < listCount; x++) {
            Node currentNode = nList.item(x);
            if (currentNode.getNodeName().equalsIgnoreCase(TAG_TRACKING)) {
                AviaVastTracking tracking = new AviaVastTracking();
                NamedNodeMap attrs = currentNode.getAttributes();
                // Element nodes always have an attribute map, so every Tracking element is added.
                // A missing event attribute leaves an empty type.
                if (attrs != null) {
                    tracking.setType(getNamedFieldValueFromAttributes(STRING_DEFAULT, attrs, ATTR_EVENT));
                    tracking.setValue(getNodeValue(currentNode));
                    trackingsList.add(tracking);
                }
            }
        }
        // Never null, and empty when no Tracking children exist.
        return trackingsList;
    }

    /**
     * Utility method to get a named field from a NamedNodeMap of attributes, with a fallback default value.
     * @param default_value - The default value to return if no attribute is found.
     * @param attrs - The NamedNodeMap containing the attributes.
     * @param fieldNames - Varargs of possible field names to check.
     * @return The value of the first found attribute, or the default value if none are found.
     */
    private String getNamedFieldValueFromAttributes(String default_value, NamedNodeMap attrs, String... fieldNames) {
        // A null map returns the default at once, as happens for node types that carry no
        // attributes.
        if (attrs != null) {
            for (String s : fieldNames) {
                // Names are tried in the given order with exact-case lookup. The first present
                // attribute wins even if its value is empty, so the default applies only when none
                // of the names is present.
                Node node = attrs.getNamedItem(s);
                if (node != null) {
                    return getNodeValue(node);
                }
            }
        }
        return default_value;
    }

    /**
     * Returns the node's own value unchanged for attribute and text nodes. For an element, it
     * returns the trimmed content of the first child that yields non-blank text. It never returns
     * null; an element whose children are all whitespace gives an empty string.
     */
    private String getNodeValue(Node node) {
        String value;
        // Attribute, text and CDATA nodes carry a value themselves. Elements return null and fall
        // through to their children.
        if ((value = node.getNodeValue()) == null) {
            NodeList nodes = node.getChildNodes();
            if (nodes != null) {
                for (int i = 0, l = nodes.getLength(); i < l; i++) {
                    Node cNode = nodes.item(i);
                    if (cNode != null) {
                        if ((value = cNode.getNodeValue()) != null) {
                            // Text, CDATA and comment children all carry a value, so the first one
                            // with non-blank content is used. Leading whitespace text is passed
                            // over because it trims to empty.
                            value = value.trim();
                            if (!value.isEmpty()) {
                                break;
                            }
                        } else {
                            // A child without a value, such as a nested element, contributes its
                            // node name. A non-empty name ends the loop, so an element whose first
                            // content is a child element yields that child's name.
                            value = cNode.getNodeName();
                            if (value != null && !(value = value.trim()).isEmpty()) {
                                break;
                            }
                        }
                    }
                }
            }
            // An element with no children leaves value null, which becomes the empty string.
            if (value == null) {
                value = STRING_DEFAULT;
            }
        }
        return value;
    }

    /**
     * Converts a duration string to milliseconds by splitting on colons. One part is seconds, two
     * parts are hours and minutes, and three parts are hours, minutes and seconds with an optional
     * fraction. Unparsable text, or more than three parts, gives -1.
     */
    private long getTime(String time) {
        try {
            // An empty string splits into one empty part, which fails Long.parseLong and ends at
            // -1.
            String[] t = time.split(":");
            if (t.length == 1) {
                // For example, 30 becomes 30 000.
                return Long.parseLong(t[0]) * 1_000L;    // SSS
            } else if (t.length == 2) {
                // For example, 01:30 becomes (3 600 + 1 800) × 1 000 = 5 400 000, that is, ninety
                // minutes.
                return (Long.parseLong(t[0]) * 3_600 + Long.parseLong(t[1]) * 60) * 1_000L;    // HH:MM
            } else if (t.length == 3) {
                int p = t[2].indexOf('.');
                // p > 0 requires at least one digit before the dot. A seconds part starting with a
                // dot takes the other branch and fails parsing, giving -1.
                if (p > 0) {
                    String sec = t[2].substring(0, p);
                    String ms = t[2].substring(p + 1);
                    // The digits after the dot are added as a count of milliseconds. For example,
                    // 00:01:05.250 gives (0 + 60 + 5) × 1 000 + 250 = 65 250.
                    return (Long.parseLong(t[0]) * 3_600 + Long.parseLong(t[1]) * 60 + Long.parseLong(sec)) * 1_000L + Long.parseLong(ms);    // HH:MM:SS.mmm
                } else {
                    // For example, 00:00:30 becomes 30 000.
                    return (Long.parseLong(t[0]) * 3_600 + Long.parseLong(t[1]) * 60 + Long.parseLong(t[2])) * 1_000L;    // HH:MM:SS
                }
            }
        } catch (NumberFormatException e) {
            // unparsable time, fall through to -1
        }
        // Also reached directly when the text has four or more colon-separated parts.
        return -1;
    }

}
