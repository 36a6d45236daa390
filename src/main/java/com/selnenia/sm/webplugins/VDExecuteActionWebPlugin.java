/*
 * Carries out one requested operation on a virtual disk from a submitted form. The request
 * parameters are read, and the Action value is mapped to an omacmd argument list. That list is
 * sent to the "ssda" target through sendCmdToDA, and the reply is passed to CheckForError. If
 * CheckForError returns a non-null string, that string becomes the result. Otherwise a DataArea
 * path back to the VDInfoWebPlugin page for the same controller is returned. All output comes from
 * setDataFromForm, because getXMLStringFromWebPlugin always returns null.
 */
package com.selnenia.sm.webplugins;

import javax.servlet.http.HttpServletRequest;

/**
 * The logger, sendCmdToDA and CheckForError used below all come from OMSMSubmitWebPlugin, so this
 * class adds only the mapping from Action values to agent commands and the path of the follow-up
 * page.
 */
public class VDExecuteActionWebPlugin extends OMSMSubmitWebPlugin
{
    public VDExecuteActionWebPlugin() {
    }
    
    /**
     * Always returns null, because this plugin renders no XML of its own; its only result is the
     * string returned by setDataFromForm.
     */
    public String getXMLStringFromWebPlugin(final HttpServletRequest request) {
        return null;
    }
    
    /**
     * Returns either the non-null string from CheckForError or, when that call yields null, the
     * VDInfoWebPlugin path built at the end. Exactly one branch runs per request, and every branch
     * makes exactly one CheckForError call, so at most one command is sent per submission.
     */
    public String setDataFromForm(final HttpServletRequest request) {
        // A one-element array that holds the raw reply from sendCmdToDA for whichever branch runs.
        final String[] resp = new String[1];
        String returnstring = null;
        this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Retrieving parameters passed into webplugin");
        final String ControllerOID = request.getParameter("ControllerOID");
        final String ControllerName = request.getParameter("ControllerName");
        final String VDOID = request.getParameter("VDiskOID");
        // The vdname and policy parameters are read for every request but are used only by the
        // rename branch ("1024") and the policy branch ("524288"). A parameter missing from the
        // request comes back as null.
        final String NewVDName = request.getParameter("vdname");
        final String Action = request.getParameter("Action");
        final String ReReadPolicy = request.getParameter("ReadPolicy");
        final String ReWritePolicy = request.getParameter("WritePolicy");
        final String ReCachePolicy = request.getParameter("CachePolicy");
        this._logger.write(9, "OMSM: " + this.getClass().getName() + ": ControllerOID = " + ControllerOID + ", ControllerName = " + ControllerName);
        this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action = " + Action);
        // The disk OID is checked before Action is examined, so a request without VDiskOID never
        // reaches any command branch.
        if (VDOID == null) {
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Execute called, but no Virtual Disk OID passed in");
            // No agent is called on this path. A status of 2051, wrapped in an SMStatus element,
            // is handed to CheckForError in place of an agent reply, so it goes through the same
            // error handling as a real response.
            final String SMStatus = "<SMStatus>" + 2051 + "</SMStatus>";
            returnstring = this.CheckForError(request, "No Virtual Disk OID", SMStatus, "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            // If CheckForError returns null here, control falls through to the VDInfoWebPlugin
            // path at the end of the method.
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("2")) {
            String[] argv = { "omacmd=setVDFormat", "VirtualDiskOID=" + VDOID };
            // The two-entry argv is first passed with the request through OMSMUtils.AddInfoToargv,
            // and the array that returns is what gets sent to "ssda".
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            // The omacmd entry serves as the label for CheckForError, and ControllerOID is passed
            // with VDInfoWebPlugin as that call's target.
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("8")) {
            String[] argv = { "omacmd=setVDRecover", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("deletevd")) {
            String[] argv = { "omacmd=setVDdelete", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("deletevdforce")) {
            // This is the same setVDdelete command as "deletevd", with a third entry, Force=1,
            // added.
            String[] argv = { "omacmd=setVDdelete", "VirtualDiskOID=" + VDOID, "Force=1" };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            // The label joins the command and the force flag, for example "omacmd=setVDdelete :
            // Force=1", so the forced delete can be told apart from the plain one.
            returnstring = this.CheckForError(request, argv[0] + " : " + argv[2], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("256")) {
            String[] argv = { "omacmd=setVDBlink", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("512")) {
            String[] argv = { "omacmd=setVDUnBlink", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("1024")) {
            // Rename uses setVDReconfigure with a Name entry taken from the vdname parameter.
            String[] argv = { "omacmd=setVDReconfigure", "VirtualDiskOID=" + VDOID, "Name=" + NewVDName };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            // Unlike the other branches, this one passes VDRenameWebPlugin and the disk OID, not
            // the controller OID, to CheckForError.
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDRenameWebPlugin", VDOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("32")) {
            String[] argv = { "omacmd=setVDCheckConsistency", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("2048")) {
            String[] argv = { "omacmd=setVDCancelCheckConsistency", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("initvd")) {
            String[] argv = { "omacmd=setVDInitialize", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("4096")) {
            String[] argv = { "omacmd=setVDCancelInitialize", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("8192")) {
            String[] argv = { "omacmd=setVDSplitMirrorSet", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("16384")) {
            String[] argv = { "omacmd=setVDUnMirror", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("65536")) {
            String[] argv = { "omacmd=setVDPauseCheckConsistency", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("131072")) {
            String[] argv = { "omacmd=setVDResumeCheckConsistency", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("524288")) {
            // The array is sized for two fixed entries plus up to three optional policy entries,
            // and cntr tracks how many slots are filled.
            String[] argv = new String[5];
            int cntr = 0;
            argv[cntr++] = "omacmd=setVDReconfigure";
            argv[cntr++] = "VirtualDiskOID=" + VDOID;
            // Each policy is added only when its parameter is present. For example, with only
            // ReadPolicy and CachePolicy given, cntr ends at 4, and argv holds omacmd,
            // VirtualDiskOID, ReadPolicy and CachePolicy, in that order.
            if (ReReadPolicy != null) {
                argv[cntr++] = "ReadPolicy=" + ReReadPolicy;
            }
            if (ReWritePolicy != null) {
                argv[cntr++] = "WritePolicy=" + ReWritePolicy;
            }
            if (ReCachePolicy != null) {
                argv[cntr++] = "CachePolicy=" + ReCachePolicy;
            }
            // Trim the argument list to the entries actually filled in
            final String[] trimmedArgv = new String[cntr];
            // Only the first cntr entries are copied, so trailing null slots left by absent
            // policies are never passed to AddInfoToargv. With no policies given, the trimmed
            // array holds just the two fixed entries.
            for (int i = 0; i < trimmedArgv.length; ++i) {
                trimmedArgv[i] = argv[i];
            }
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, trimmedArgv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            // trimmedArgv[0] is always the omacmd entry, because it is the first entry written.
            returnstring = this.CheckForError(request, trimmedArgv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else if (Action.equals("1048576")) {
            String[] argv = { "omacmd=setVDCancelBGInitialize", "VirtualDiskOID=" + VDOID };
            resp[0] = this.sendCmdToDA("ssda", new OMSMUtils().AddInfoToargv(request, argv));
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action executed. Checking for error status.");
            returnstring = this.CheckForError(request, argv[0], resp[0], "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        else {
            // Any Action not matched above ends up here, and no command is sent.
            this._logger.write(9, "OMSM: " + this.getClass().getName() + ": Action not implemented.");
            // Status 2052 is handed to CheckForError as a synthetic reply, in the same way as 2051
            // for a missing disk OID.
            final String SMStatus = "<SMStatus>" + 2052 + "</SMStatus>";
            returnstring = this.CheckForError(request, "No Action Called", SMStatus, "com.selnenia.sm.webplugins.VDInfoWebPlugin", ControllerOID);
            if (returnstring != null) {
                return returnstring;
            }
        }
        // Reached only when CheckForError returned null in whichever branch ran, including the
        // missing-OID and unknown-action paths. ControllerOID and ControllerName are appended to
        // the query exactly as they were received, and help=vdprin is fixed.
        returnstring = "/servlet/DataArea?plugin=com.selnenia.sm.webplugins.VDInfoWebPlugin&ControllerOID=" + ControllerOID + "&ControllerName=" + ControllerName + "&help=vdprin";
        return returnstring;
    }
    
    public int getRequiredUserRights() {
        // The right level is always 1; how that number is checked against the user is left to the
        // code that calls this method.
        return 1;
    }
}
