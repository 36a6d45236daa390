/*
 * Registers the preferences program under the ns application name. It reports the csda data
 * bridge, takes its display name and version from OMACSUtil, and builds its component tree by
 * running a locale-specific stylesheet over a bare OMA element. getComponentList resolves the
 * stylesheet path, transforms into a string, logs that string and parses it into components with
 * this registration attached.
 */
package com.selnenia.nspref;

import com.selnenia.oma.common.InitializationException;
import com.selnenia.oma.common.OMACSUtil;
import com.selnenia.oma.common.OMAComponent;
import com.selnenia.oma.common.OMAComponentListCreationException;
import com.selnenia.oma.common.OMALogging;
import com.selnenia.oma.common.OMAStylesheetLoader;
import com.selnenia.oma.db.DataBridgeBroker;
import com.selnenia.oma.db.IOMADataBridge;
import com.selnenia.oma.registration.OMAApplicationRegistration;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;
import java.util.Vector;

import org.xml.sax.InputSource;

public class OMNSPREFRegistration extends OMAApplicationRegistration {

    /**
     * A broker initialization failure is logged at level 1 and reported as a null return, not
     * thrown.
     */
    public IOMADataBridge getDataBridge() {

        OMALogging.getInstance().write(7, "OMPREFRegistration.getDataBridge: entering");
        try {
            return DataBridgeBroker.getInstance().getDataBridge("csda");
        } catch (InitializationException e) {
            OMALogging.getInstance().write(
                1,
                "OMPREFRegistration.getDataBridge: Initialization exception getting bridge");
            return (null);
        }
    }

    public String getName() {
        return ("ns");
    }

    public String getProgramName() {
        return ("Pref");
    }

    /**
     * Joins the OEM display name and the product name with a single space.
     */
    public String getDisplayName() {
        OMACSUtil csUtil = new OMACSUtil();
        return csUtil.getOEMDisplayName() + " " + csUtil.getProductName();
    }

    public String getVersion() {
        OMACSUtil csUtil = new OMACSUtil();
        return csUtil.getProductVersion();
    }

    public Vector getComponentList(Locale locale) throws OMAComponentListCreationException {
        Vector compVec = null;
        try {
            OMALogging.getInstance().write(7, "OMNSPREFRegistration.getComponentTree");
            OMACSUtil csUtil = new OMACSUtil();
            String xslPath = csUtil.getXSLDocPath(locale, "ns", "web", "NSPrefRegistrationTree.xsl");
            OMALogging.getInstance().write(
                7,
                "OMNSPREFRegistration.getComponentTree: using " + xslPath);
            OMAStylesheetLoader omaSL = new OMAStylesheetLoader(xslPath);
            // The input is a fixed empty element, so every menu entry comes from the stylesheet
            // itself.
            String buff = "<OMA/>";
            StringWriter sw = new StringWriter();
            omaSL.process(new StringReader(buff), sw);
            OMALogging.getInstance().write(
                7,
                "OMNSPREFRegistration.getComponentTree: " + sw.toString());
            compVec = OMAComponent.buildComponentList(new InputSource(new StringReader(sw.toString())), this);

        } catch (Exception e) {
            OMALogging.getInstance().write(
                1,
                "OMNSPREFRegistration.getComponentTree: " + e.toString());
            throw new OMAComponentListCreationException("OMNSPREFRegistration.getComponentTree");
        }
        return compVec;
    }

}
